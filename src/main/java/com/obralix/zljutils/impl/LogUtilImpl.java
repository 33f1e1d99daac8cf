/*
 * Sends info, warn, error and debug messages to Android's Log.println at the matching priority and
 * returns the result of println.
 */
package com.obralix.zljutils.impl;

import android.annotation.SuppressLint;
import android.util.Log;

import com.obralix.zljutils.inter.ILogUtil;

public class LogUtilImpl implements ILogUtil {
    @SuppressLint("LogTagMismatch")
    public final int printLog(int type, String tag, String msg) {
        int result = 0;
        // Priorities below Log.VERBOSE (2) are dropped and 0 is returned; otherwise the result is
        // the number of bytes println wrote.
        if (type >= Log.VERBOSE) {
            result = Log.println(type, tag, msg);
        }
        return result;
    }

    @Override
    public int i(String tag, String msg) {
        return printLog(Log.INFO, tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return printLog(Log.WARN, tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return printLog(Log.ERROR, tag, msg);
    }

    @Override
    public int d(String tag, String msg) {
        return printLog(Log.DEBUG, tag, msg);
    }
}
