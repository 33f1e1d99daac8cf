/*
 * Posts work to the main thread through one Handler bound to the main Looper when the class loads.
 */
package com.dortefen.wos.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换工具
 */
public class WSchedulers {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 投递到主线程执行
     */
    public static void postToMainThread(Runnable runnable) {
        // Queues the runnable to run later on the main thread; the boolean result of post is
        // ignored.
        MAIN_HANDLER.post(runnable);
    }
}
