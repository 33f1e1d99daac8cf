/*
 * Reports a route failure by calling the bus's own failure callback directly.
 */
package com.ralsavex.zzrouter.core;

import android.content.Context;

import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * 兜底
 */
public class DefaultCenter {

    public static void notifyFailed(Context context, RouteBus routeBus, int error) {
        routeBus.onFailed(error);
    }
}
