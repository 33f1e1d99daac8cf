/*
 * Deprecated singleton that runs a Runnable either on a fixed pool of three worker threads through
 * execute or on the Android main thread through postToMain. getInstance creates the instance
 * lazily, and its constructor binds the main-thread Handler; both pools are built as field
 * initializers.
 */
package com.ralsavex.router.api.util;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度
 *
 */
@Deprecated
public class ThreadScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 单线程数量
     */
    private static final int SINGLE_THREAD_NUM = 1;
    /**
     * 工作线程数量
     */
    private static final int WORKER_THREAD_NUM = 3;
    /**
     * 线程池，单线程
     */
    public ExecutorService singleExecutor = Executors.newFixedThreadPool(SINGLE_THREAD_NUM);
    /**
     * 线程池，工作线程
     */
    public ExecutorService workerExecutor = Executors.newFixedThreadPool(WORKER_THREAD_NUM);
    /**
     * 主线程Handler
     */
    public Handler mainHandler;
    /**
     * 单例对象
     */
    public static volatile ThreadScheduler instance;

    /**
     * 获得单例对象
     *
     * @return 单例对象
     */
    public static ThreadScheduler getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9888, new Class[]{}, ThreadScheduler.class);
        if (proxyResult.isSupported) {
            return (ThreadScheduler) proxyResult.result;
        }
        // Uses double-checked locking on the class. The volatile field lets the inner check see an
        // instance that is fully built.
        if (instance == null) {
            synchronized (ThreadScheduler.class) {
                if (instance == null) {
                    instance = new ThreadScheduler();
                }
            }
        }
        return instance;
    }

    public ThreadScheduler() {
        // Because the Handler is bound to the main Looper, posted Runnables run on the main thread
        // whichever thread built this object.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 在工作线程执行
     *
     * @param runnable 需要执行的Runnable
     */
    public void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 9890, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Once workerExecutor is shut down, the runnable is dropped quietly, so the executor never
        // gets a chance to reject it.
        if (!workerExecutor.isShutdown()) {
            workerExecutor.execute(runnable);
        }
    }

    /**
     * 在主线程执行
     *
     * @param runnable 需要执行的Runnable
     */
    public void postToMain(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 9891, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(runnable);
    }
}
