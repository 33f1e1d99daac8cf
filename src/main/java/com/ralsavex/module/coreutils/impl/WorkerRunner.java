/*
 * Runs a FutureTask away from the main thread and hands its result to an optional IResult
 * callback. Called from a background thread, the task runs synchronously there and the callback
 * fires on that same thread. Called from the main thread, RxJava runs the task on the io scheduler
 * and delivers the result back on the Android main thread. In both paths a failed task reports
 * null.
 */
package com.ralsavex.module.coreutils.impl;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.IResult;

import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WorkerRunner {

    /**
     * Read by the PatchProxy.proxy calls here, including those inside the anonymous map and
     * subscribe classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> void doInBgThread(final FutureTask<T> runnable, final IResult<T> resultCall) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{runnable, resultCall}, null, changeQuickRedirect, true,
                        3132, new Class[]{FutureTask.class, IResult.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        if (runnable == null) {
            return;
        }
        // The main Looper's thread decides the path. A null task has already returned above
        // without calling the callback.
        boolean inMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!inMainThread) {
            runnable.run();
            if (resultCall != null) {
                try {
                    // get does not block here because run has just finished on this thread. If the
                    // task threw, get throws and the callback receives null. A FutureTask that
                    // already ran does not run again, and get returns its earlier outcome.
                    resultCall.onComplete(runnable.get());
                } catch (Exception e) {
                    resultCall.onComplete(null);
                }
            }
            return;
        }
        // The first observeOn moves the map step onto an io thread. The second hands that step's
        // return value to the main thread for the callback.
        Observable.just(runnable)
                .observeOn(Schedulers.io())
                .map(new Func1<Runnable, T>() {
                    @Override
                    public T call(Runnable item) {
                        PatchProxyResult proxy =
                                PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false,
                                        3134, new Class[]{Runnable.class},
                                        Object.class);
                        if (proxy.isSupported) {
                            return (T) proxy.result;
                        }
                        try {
                            runnable.run();
                            // A failure is caught here so the stream still emits, with null as the
                            // result.
                            return runnable.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        PatchProxyResult proxy =
                                PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false,
                                        3133, new Class[]{Object.class},
                                        void.class);
                        if (proxy.isSupported) {
                            return;
                        }
                        if (resultCall != null) {
                            resultCall.onComplete(result);
                        }
                    }
                });
    }
}
