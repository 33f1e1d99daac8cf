/*
 * Sends the component's debug, info, warn and error logs to the catcher from Catcher.logCatcher(),
 * always under one fixed tag. The varargs overloads run String.format only when arguments are
 * present. The Throwable overloads pass the message and throwable on unchanged. Any failure,
 * whether a bad format string or a failing catcher, is printed and never reaches the caller.
 */
package com.ralsavex.module.zzwebresource.common.log;

import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.utils.ArrayUtils;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "ZZWebResource";

    public static void d(String msg, Object... args) {
        try {
            // With no args the text is passed on as is, so a message containing % with no args
            // reaches the catcher unformatted.
            Catcher.logCatcher().onCatchDebugLog(TAG, !ArrayUtils.isEmpty(args) ? String.format(msg, args) : msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void i(String msg, Object... args) {
        try {
            Catcher.logCatcher().onCatchInfoLog(TAG, !ArrayUtils.isEmpty(args) ? String.format(msg, args) : msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void w(String fmt, Object... args) {
        try {
            Catcher.logCatcher().onCatchWarnLog(TAG, !ArrayUtils.isEmpty(args) ? String.format(fmt, args) : fmt);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void w(String msg, Throwable throwable) {
        try {
            Catcher.logCatcher().onCatchWarnLog(TAG, msg, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void e(String fmt, Object... args) {
        try {
            Catcher.logCatcher().onCatchErrorLog(TAG, !ArrayUtils.isEmpty(args) ? String.format(fmt, args) : fmt);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void e(String msg, Throwable throwable) {
        try {
            Catcher.logCatcher().onCatchErrorLog(TAG, msg, throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
