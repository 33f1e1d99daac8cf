/*
 * Checks that callbacks reach the view on the main thread. With the active network removed, a
 * dynamic-proxy view records the thread on which onNetworkUnreachable is called. The observer's
 * onSubscribe is called from a worker thread with isCallLogicOnMainThread set. After the worker
 * ends, idling the main looper runs the posted callback, and the recorded thread must be the main
 * looper's.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obralix.zljutils.ZljUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.disposables.Disposables;

import java.lang.reflect.Proxy;

/**
 * With isCallLogicOnMainThread set, the observer hands the view its callbacks on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterObserverTest {

    @Test
    public void networkUnreachableReachesTheViewOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZljUtils.init(app);
        // With no active network, subscribing leads to the view's onNetworkUnreachable, which is
        // the call this test watches.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An array holds the thread because the lambda can only capture effectively final locals.
        final Thread[] called = new Thread[1];
        PresenterHelper<IBaseView, IBaseModel> presenter = new PresenterHelper<IBaseView, IBaseModel>(app) { };
        presenter.attachView((IBaseView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBaseView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onNetworkUnreachable")) {
                        called[0] = Thread.currentThread();
                    }
                    // Every view method returns null, so this proxy only suits methods that return
                    // void or an object; a primitive return would fail on unboxing.
                    return null;
                }));
        PresenterObserver observer = new PresenterObserver(presenter, app, 1);
        observer.isCallLogicOnMainThread = true;
        Thread worker = new Thread(() -> observer.onSubscribe(Disposables.empty()));
        worker.start();
        // Joining makes sure the worker has finished posting before the idle below, so the
        // callback is queued when the looper runs.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), called[0]);
    }
}
