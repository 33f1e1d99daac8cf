/*
 * RxJava subscriber for network-state values. Completion does nothing. onNext casts each item to
 * NetworkInfo, and onNext and onError run their bodies only when no installed patch handles the
 * call.
 */
package com.ralsavex.base.network;

import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.util.impl.UtilGetter;

import rx.Subscriber;

/**
 * Description : 网络状态订阅器
 */
public class NetworkStateSubscriber extends Subscriber {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing to release on completion, since the subscriber keeps no instance state.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 664,
                new Class[]{Throwable.class}, void.class).isSupported) {
            UtilGetter.app().getApplicationContext();
            throw null;
        }
    }

    @Override
    public void onNext(final Object o) {
        // This outer hook receives the raw item. A second hook below receives it already cast to
        // NetworkInfo.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 666, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // An item that is not a NetworkInfo throws ClassCastException here.
        NetworkInfo networkInfo = (NetworkInfo) o;
        if (!PatchProxy.proxy(new Object[]{networkInfo}, this, changeQuickRedirect, false, 665,
                new Class[]{NetworkInfo.class}, void.class).isSupported) {
            UtilGetter.app().getApplicationContext();
            throw null;
        }
    }
}
