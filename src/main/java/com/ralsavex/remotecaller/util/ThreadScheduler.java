/*
 * Holds a single-thread fixed pool in the public executor field, created with each instance;
 * building an instance also creates a Handler bound to the main looper.
 */
package com.ralsavex.remotecaller.util;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度
 *
 * @deprecated 不推荐使用
 */
@Deprecated
public class ThreadScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public ThreadScheduler() {
        new Handler(Looper.getMainLooper());
    }
}
