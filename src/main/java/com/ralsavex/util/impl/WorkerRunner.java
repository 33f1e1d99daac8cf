/*
 * Runs a FutureTask and hands its value to an IResult callback. Called off the main thread, it
 * runs the task on the calling thread and calls back before returning. Called on the main thread,
 * it returns at once, runs the task on Schedulers.io() and delivers the value on the main thread
 * through RxJava. An exception from the task reaches the callback as null.
 */
package com.ralsavex.util.impl;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.IResult;

import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class WorkerRunner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> void executeTask(final FutureTask<T> task, final IResult<T> result) {
        if (PatchProxy.proxy(new Object[]{task, result}, null, changeQuickRedirect, true, 13846, new Class[]{FutureTask.class, IResult.class}, void.class).isSupported) {
            return;
        }
        // With a null task the method returns without calling result, so the callback is never
        // invoked.
        if (task == null) {
            return;
        }
        boolean isInMainThread = Thread.currentThread() == Looper.getMainLooper().getThread() ? true : false;

        if (!isInMainThread) {
            task.run();
            if (result != null) {
                try {
                    result.onComplete(task.get());
                } catch (Exception e) {
                    // get throws ExecutionException when the task's work threw and
                    // CancellationException for a cancelled task; both become a null value for the
                    // callback.
                    result.onComplete(null);
                }
            }
        } else {
            // From the main thread the work moves to the Schedulers.io() scheduler so the main
            // thread is not blocked.
            Observable.just(task)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Runnable, T>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        @SuppressWarnings("unchecked")
                        public T call(final Runnable runnable) {
                            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 13848, new Class[]{Runnable.class}, Object.class);
                            if (patchResult.isSupported) {
                                return (T) patchResult.result;
                            }
                            try {
                                // run does nothing if the task already ran or was cancelled, so
                                // get then returns the earlier value or throws, and the catch
                                // turns any failure into null.
                                task.run();
                                return task.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<T>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(T t) {
                            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 13847, new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }
                            // result may be null; the task still runs and only the delivery is
                            // skipped.
                            if (result != null) {
                                result.onComplete(t);
                            }
                        }
                    });
        }
    }
}
