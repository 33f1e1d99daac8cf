// Stand-in for the LiteAV SDK's logger (com.tencent.liteav.base.util), which the served LiteAV 9.1 lacks: writes to logcat.
package com.tencent.liteav.base.util;

import android.util.Log;

public class LiteavLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
