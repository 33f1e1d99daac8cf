/*
 * Wraps android.util.Log under one fixed tag for file-transfer logging, and prints only after
 * setDebug(true) because isDebug starts false. Each logging method first offers its call to
 * PatchProxy and returns without logging when that result is supported.
 */
package com.ralsavex.module.filetransfer.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZZFileTransferLog {
    public static final String TAG = "ZZFileTransferLog";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean isDebug = false;

    public static void e(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, null, changeQuickRedirect, true, 3439, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isDebug) {
            // The error code is appended to the message: e("timeout", 7) logs "timeout, errorCode
            // = 7".
            Log.e(TAG, str + ", errorCode = " + i);
        }
    }

    public static void i(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3437, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isDebug) {
            Log.i(TAG, str);
        }
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void w(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3438, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isDebug) {
            Log.w(TAG, str);
        }
    }
}
