// Stand-in for the vivo push SDK, which no registry here serves: its obfuscated logger (a = error), writing to logcat.
package com.vivo.push.util;

import android.util.Log;

public class t {
    public static int a(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
