// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: debug log
// tagged with the caller's class name.
package com.dortefen.api.filter.common;

import android.util.Log;

public class LogUtil {
    public static void d(Object caller, String msg) {
        Log.d(caller.getClass().getSimpleName(), msg);
    }
}
