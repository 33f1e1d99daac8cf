/*
 * Moves Runnables between the Android main thread and a fixed pool of three worker threads, both
 * owned by one eagerly created singleton. runOnUiThread runs the task inline when the caller is
 * already on the main looper's thread and otherwise posts it to a main-looper Handler.
 * runOnWorkThread queues the task onto the pool, replacing the pool first if it has been shut
 * down. Both ignore null runnables.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换
 */

public class ThreadSwitcher {
    /**
     * 默认线程数为3.
     */
    private final static int THREAD_COUNT = 3;

    /**
     * 执行耗时操作的线程
     */
    private ExecutorService mWorkThreadExecutor;

    /**
     * UI线程
     */
    private Handler mUIThreadHandler;

    public ThreadSwitcher() {
        // At most three tasks run at once, and further tasks wait in the pool's queue.
        mWorkThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
        // Bound to the main looper whichever thread builds the singleton, so posted work always
        // lands on the UI thread.
        mUIThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static class Singleton {
        private static ThreadSwitcher sInstance = new ThreadSwitcher();

        private Singleton() {

        }
    }

    /**
     * 线程切换到UI线程.
     * <p/>
     * 当前已是UI线程时直接执行，否则投递到UI线程执行.
     *
     * @param runnable
     *            传入的过程处理.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            // Compares the caller's thread with the main looper's thread to choose between posting
            // and running immediately.
            if (Thread.currentThread() != Singleton.sInstance.mUIThreadHandler.getLooper().getThread()) {
                Singleton.sInstance.mUIThreadHandler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * 切换线程到自定义线程.
     * <p/>
     * 该方法传入的runnable是需要耗时操作的任务，即每一次传入的任务不管执行先后顺序，均需要得到执行.
     * 线程池已关闭时会重新创建.
     *
     * @param runnable
     *            传入的过程处理.
     */
    public static void runOnWorkThread(Runnable runnable) {
        if (runnable != null) {
            // A shut-down executor rejects new tasks, so a fresh three-thread pool is put in place
            // before executing.
            if (Singleton.sInstance.mWorkThreadExecutor.isShutdown() || Singleton.sInstance.mWorkThreadExecutor.isTerminated()) {
                Singleton.sInstance.mWorkThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
            }
            Singleton.sInstance.mWorkThreadExecutor.execute(runnable);
        }
    }
}
