// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the agent's
// obfuscated helper whose b() gives the platform SDK description that app code appends to reports.
package com.networkbench.agent.impl.util;

import android.os.Build;

/** b() returns the Android API level as text, or "" where the Android framework is not running. */
public final class ah {

    private ah() {
    }

    public static String b() {
        try {
            return String.valueOf(Build.VERSION.SDK_INT);
        } catch (Throwable notOnAndroid) {
            return "";
        }
    }
}
