/*
 * Writes warnings and errors to the Android log under one fixed tag. The verbose and debug
 * overloads do nothing except offer the call to the patch hook and then return. Every method first
 * passes its arguments to PatchProxy together with the shared changeQuickRedirect field. If the
 * result reports isSupported, the patch has handled the call and the body below is skipped.
 */
package com.ralsavex.module.coreutils.log;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>Log util with a fixed tag</p>
 */
public class Logger {

    /**
     * Every message written by w and e uses this tag, so filtering the log on it shows all output
     * from this class.
     */
    private static final String TAG = "util-core";
    /**
     * Static and shared by all methods here as the redirect target given to each PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // verbose output is disabled
    public static void v(String message) {
        // Arguments are packed in parameter order so they line up with the Class array passed
        // next, letting a patch read them by position.
        Object[] objarr = {
                message
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3164, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Like the one-argument form, this produces no log output once the proxy check returns.
     */
    public static void v(String message, Throwable tr) {
        Object[] objarr = {
                message, tr
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3165, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    // debug output is disabled
    public static void d(String message) {
        Object[] objarr = {
                message
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3166, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    public static void d(String message, Throwable tr) {
        Object[] objarr = {
                message, tr
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3167, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    public static void w(String message) {
        Object[] objarr = {
                message
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3168, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached only when the proxy did not handle the call; the message goes out at warning
        // level.
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable tr) {
        Object[] objarr = {
                message, tr
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3169, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Log.w prints the throwable's stack trace after the message.
        Log.w(TAG, message, tr);
    }

    public static void e(String message) {
        Object[] objarr = {
                message
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3170, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable tr) {
        Object[] objarr = {
                message, tr
        };
        if (PatchProxy.proxy(objarr, null, changeQuickRedirect, true, 3171, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as the warning overload, but at error level.
        Log.e(TAG, message, tr);
    }
}
