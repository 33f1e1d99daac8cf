/*
 * RxJava OnSubscribe for network state. Its call method casts the raw argument to a Subscriber.
 * The outer call and the typed step each go through their own patch hook, so an installed patch
 * can take over either one.
 */
package com.ralsavex.base.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

import rx.Observable;
import rx.Subscriber;

/**
 * Description : 网络状态发送至订阅者
 */
public class NetworkStateOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, NetworkStateOnSubscribe.changeQuickRedirect, false, 668,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // The raw OnSubscribe type forces this unchecked cast. An argument that is not a
        // Subscriber throws ClassCastException here.
        Subscriber<? super Object> subscriber = (Subscriber<? super Object>) o;
        if (!PatchProxy.proxy(new Object[]{subscriber}, this, NetworkStateOnSubscribe.changeQuickRedirect, false,
                667, new Class[]{Subscriber.class}, void.class).isSupported) {
            ChangeQuickRedirect changeQuickRedirect = NetworkChangedReceiver.changeQuickRedirect;
            Objects.requireNonNull(((NetworkChangedReceiver.Listener) null));
            throw null;
        }
    }
}
