/*
 * Provides shared threading helpers: a static worker pool started at class load, a Handler on the
 * main looper, and a check that reads a method's RunWorkThread annotation to choose its thread.
 */
package com.ralsavex.util.impl;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.RunWorkThread;
import com.ralsavex.util.interf.ThreadUtil;

import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ThreadUtilImpl implements ThreadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Runs 4 core threads and queues up to 256 tasks before growing toward 128 threads. Extra
     * threads end after 30 idle seconds, and the default policy rejects tasks once both limits are
     * reached.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            4,
            128,
            30,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(256)
    );

    static {
        // Submits an empty task to the pool from a separate thread
        EmptyRunnable emptyTask = new EmptyRunnable();
        // Static initializers run in source order, so executor is already set here but mainHandler
        // is not.
        new Thread(new PoolWarmUpRunnable(emptyTask)).start();
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isWorkInMainThread(Method method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 13801, new Class[]{Method.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            RunWorkThread runWorkThread = method.getAnnotation(RunWorkThread.class);
            if (runWorkThread != null) {
                return runWorkThread.isMainThread();
            } else {
                // A method without RunWorkThread defaults to the main thread.
                return true;
            }
        }
    }

}
