/*
 * Runs caller-supplied FutureTask work on a shared static thread pool and reports the result
 * through an IResult callback. When the request came from the main thread, that callback is posted
 * to the main looper. The pool and the main-thread Handler are static, so every instance shares
 * them. Loading the class starts a short-lived thread that hands the pool two empty tasks. Each
 * method and runnable first offers its call to PatchProxy and returns early when the proxy reports
 * it as supported, and the runnables wrap their bodies in NBSRunnableInspect pre- and post-run
 * calls.
 */
package com.ralsavex.module.coreutils.impl;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.util.interf.RunWorkThread;
import com.ralsavex.module.coreutils.interf.ThreadUtil;

import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ThreadUtilImpl implements ThreadUtil {
    /**
     * Handed to every PatchProxy.proxy call in this class, together with a different integer
     * constant for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared pool with four core threads, at most 128 threads, a 30-second idle timeout for extra
     * threads and a queue of 256 tasks. By ThreadPoolExecutor rules, threads past the fourth are
     * added only once the queue is full. A task that arrives when the queue is full and 128
     * threads are busy is refused by the default abort policy, which throws from execute.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 128, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(256));
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        // Submits the same empty task to the executor twice from a separate thread
        final Runnable executeThrowableRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInspect nbsHandler = this.nbsHandler;
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                // empty
                NBSRunnableInspect nbsHandlerAfter = this.nbsHandler;
                if (nbsHandlerAfter != null) {
                    nbsHandlerAfter.sufRunMethod();
                }
            }
        };
        // While fewer than four core threads exist, each execute call starts a new pool thread for
        // its task, so the two submissions leave up to two pool threads already created before
        // real work arrives. Submitting from a new thread keeps those calls off the thread that is
        // loading the class.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInspect nbsHandler = this.nbsHandler;
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                // When the proxy takes the call, the post-run hook still runs before returning, so
                // pre- and post-run calls stay paired on both paths.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3100, new Class[0], void.class).isSupported) {
                    NBSRunnableInspect nbsHandlerAfter = this.nbsHandler;
                    if (nbsHandlerAfter != null) {
                        nbsHandlerAfter.sufRunMethod();
                    }
                    return;
                }
                executor.execute(executeThrowableRunnable);
                executor.execute(executeThrowableRunnable);
                NBSRunnableInspect nbsHandlerAfter = this.nbsHandler;
                if (nbsHandlerAfter != null) {
                    nbsHandlerAfter.sufRunMethod();
                }
            }
        }).start();
    }

    @Override
    public <T> void workAtBackground(final FutureTask<T> runnable, final IResult<T> resultCall) {
        if (PatchProxy.proxy(new Object[]{runnable, resultCall}, this, changeQuickRedirect, false, 3098,
                new Class[]{FutureTask.class, IResult.class}, void.class).isSupported) {
            return;
        }
        // This is read on the calling thread before the hand-off, because inside the pool task the
        // current thread is always a pool worker. The flag later decides whether the result goes
        // back through the main Handler.
        final boolean isMain = Thread.currentThread() == Looper.getMainLooper().getThread();
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInspect nbsHandlerBefore = nbsHandler;
                if (nbsHandlerBefore != null) {
                    nbsHandlerBefore.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3101, new Class[0], void.class).isSupported) {
                    NBSRunnableInspect nbsHandlerAfter = nbsHandler;
                    if (nbsHandlerAfter != null) {
                        nbsHandlerAfter.sufRunMethod();
                    }
                    return;
                }
                // Which thread runs the FutureTask and calls onComplete is up to WorkerRunner;
                // this method only chooses where the result is delivered afterwards.
                WorkerRunner.doInBgThread(runnable, new IResult<T>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete(final T result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3102,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // For example, a call made from the UI thread has onComplete posted to the
                        // main queue and run there later. A call made from any other thread has
                        // onComplete run at once, on whatever thread invokes this callback.
                        if (isMain) {
                            handler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInspect postBefore = nbsHandler;
                                    if (postBefore != null) {
                                        postBefore.preRunMethod();
                                    }
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3103,
                                            new Class[0], void.class).isSupported) {
                                        NBSRunnableInspect postAfter = nbsHandler;
                                        if (postAfter != null) {
                                            postAfter.sufRunMethod();
                                        }
                                        return;
                                    }
                                    // A null resultCall is allowed: the task still runs and its
                                    // result is simply dropped.
                                    if (null != resultCall) {
                                        resultCall.onComplete(result);
                                    }
                                    NBSRunnableInspect postAfter = nbsHandler;
                                    if (postAfter != null) {
                                        postAfter.sufRunMethod();
                                    }
                                }
                            });
                        } else {
                            if (null != resultCall) {
                                resultCall.onComplete(result);
                            }
                        }
                    }
                });
                NBSRunnableInspect nbsHandlerAfter = nbsHandler;
                if (nbsHandlerAfter != null) {
                    nbsHandlerAfter.sufRunMethod();
                }
            }
        });
    }

    /**
     * Defaults to the main thread. A null method or one without RunWorkThread returns true, and
     * only an annotation whose isMainThread is false gives false.
     */
    @Override
    public boolean isWorkInMainThread(Method method) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 3099,
                new Class[]{Method.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (null == method) {
            return true;
        }
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        RunWorkThread runWorkThread = method.getAnnotation(RunWorkThread.class);
        return null == runWorkThread || runWorkThread.isMainThread();
    }
}
