/*
 * Process-wide event bus built on one serialized PublishRelay held by a lazily created singleton.
 * post pushes an object only while at least one subscriber exists, so events sent with none are
 * dropped, not replayed later. toObservable filters the stream by class and moves delivery to the
 * main thread. toObservableUntilDestroy also ends the stream at the provider's destroy event.
 */
package com.ralbenor.platformsdk.logic.core.rxbus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 事件总线
 */
public class RxBus {
    public Relay<Object> relay;

    /**
     * INSTANCE is built when SingletonHolder is first touched, and the JVM's class initialization
     * makes that happen once.
     */
    public static class SingletonHolder {
        public static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
        // 调用 toSerialized()，让线程安全
        relay = PublishRelay.create().toSerialized();
    }

    /**
     * 发送事件，没有订阅者时不发送
     * @param obj 任意类型
     */
    public static void post(Object obj) {
        RxBus bus = SingletonHolder.INSTANCE;
        if (bus.relay.hasObservers()) {
            bus.relay.accept(obj);
        }
    }

    /**
     * 通过 class 对象来过滤
     * @param clazz  接收对象的class
     * @param <T>    泛型T
     * @return Observable<T>
     */
    public static <T> Observable<T> toObservable(Class<T> clazz){
        // ofType also passes subclasses, so subscribing with Object.class receives every event.
        return SingletonHolder.INSTANCE.relay
                .ofType(clazz)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 编写一个方法 专门用来移除订阅 注意是当Activity或Fragment生命周期执行destroy 时移除订阅防止内存泄漏
     * @param clazz   接收对象的class
     * @param lifecycleProvider  当前context
     * @param <T>                泛型T
     * @return                   Observable<T>
     */
    public static <T> Observable<T> toObservableUntilDestroy(Class<T> clazz, LifecycleProvider lifecycleProvider){
        Enum event;
        // Any provider other than RxAppCompatActivity is treated as a fragment and bound to
        // FragmentEvent.DESTROY.
        if (lifecycleProvider instanceof RxAppCompatActivity){
            event = ActivityEvent.DESTROY;
        }else{
            event = FragmentEvent.DESTROY;
        }
        return RxBus.toObservable(clazz).compose(lifecycleProvider.bindUntilEvent(event));
    }

}
