/*
 * Receives the outcome of one ZZCallImpl request and decides, through an optional lifecycle
 * binding, whether that outcome may still be delivered. ZZCallImpl checks isShouldCallback before
 * calling the final success, fail or error methods. Each of those methods removes the lifecycle
 * observer and then calls the matching abstract hook. With a LifecycleOwner, an observer sets
 * shouldCallback to false once the owner is destroyed, and a null owner disables delivery from the
 * start. ZZCallImpl also stores the raw envelope here before success or fail, so subclasses can
 * inspect it.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import okhttp3.Request;

@Keep
public abstract class ZZCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is set false only for a null owner or on destroy; nothing sets it back.
     */
    private boolean shouldCallback = true;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver lifecycleEventObserver;

    /**
     * Set by ZZCallImpl just before success or fail when the body is non-null; stays unset for
     * errors and for a 200 with no body.
     */
    private ZZRespData<T> rawResponseData;

    /**
     * Stores the handler in ZZCallImpl's static field, which is read at delivery time, so it
     * applies to every result posted after this call.
     */
    public static void setGlobalResponseHandler(IGlobalResponseHandler responseHandler) {
        if (PatchProxy.proxy(new Object[]{responseHandler}, null, changeQuickRedirect, true, 5860,
                new Class[]{IGlobalResponseHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        ZZCallImpl.setGlobalResponseHandler(responseHandler);
    }

    /**
     * 接口成功拿到数据之后回调此方法。
     * <p>
     * 即 {@link ZZRespData#respCode} 为 0 的情况下。
     *
     * @param data 接口返回的数据类型。
     */
    abstract public void onSuccess(@Nullable T data);


    /**
     * 接口请求成功，并且接口响应(解析也很成功)了，但是接口返回错误码的情况下会回调此方法。
     * <p>
     * 及 {@link ZZRespData#respCode} 不为 0.
     *
     * @param code   错误码，与 {@link ZZRespData#respCode} 一样，不为 0.
     * @param msg    错误说明。
     */
    abstract public void onFail(int code, @Nullable String msg);

    /**
     * 接口请求或者解析过程中发生了错误。
     *
     * @param throwable 错误信息。
     */
    abstract public void onError(@NonNull Throwable throwable);

    /**
     * Leaves shouldCallback true and binds no lifecycle, so results are delivered whenever the
     * call is not canceled.
     */
    @Deprecated
    public ZZCallback() {
        ZLog.log("ZZCallback 创建时没有关联生命周期");
    }

    /**
     * 以传入的 {@link LifecycleOwner} 的生命周期来管理网络请求回调。
     * 生命周期 onDestroy 回调时无回调产生。
     *
     * @param lifecycleOwner LifecycleOwner
     */
    public ZZCallback(final LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            // A null owner turns delivery off entirely, and ZZCallImpl skips all three outcomes
            // for this callback.
            shouldCallback = false;
            ZLog.printLog(30, "ZZCallback 创建时关联生命周期为 null");
            return;
        }
        this.lifecycleOwner = lifecycleOwner;
        lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if (PatchProxy.proxy(new Object[]{lifecycleOwner, event}, this, changeQuickRedirect, false, 5865,
                        new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Lifecycle.Event is ordered ON_CREATE through ON_DESTROY and then ON_ANY, so this
                // matches ON_DESTROY and ON_ANY.
                if (event.compareTo(Lifecycle.Event.ON_DESTROY) >= 0) {
                    shouldCallback = false;
                    ZZCallback.this.lifecycleOwner = null;
                    ZZCallback.this.lifecycleEventObserver = null;
                    ZLog.printLogFormat(30, "ZZCallback 绑定的生命周期已经 destroy，禁止执行回调。%s", lifecycleOwner);
                }
            }
        };
        // The observer is registered in the constructor, so the callback has to be built on the
        // main thread, where androidx expects observers to be added.
        lifecycleOwner.getLifecycle().addObserver(lifecycleEventObserver);
        ZLog.log("ZZCallback 创建时关联生命周期");
    }

    public final void success(@Nullable T data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5862, new Class[]{Object.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The observer is removed before the hook runs, so once a result is delivered the callback
        // no longer holds the owner.
        removeLifecycleListener();
        onSuccess(data);
    }

    public final void fail(int code, @Nullable String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 5863,
                new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        removeLifecycleListener();
        onFail(code, msg);
    }

    public final void error(@NonNull Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 5864,
                new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        removeLifecycleListener();
        onError(throwable);
    }

    /**
     * Read by ZZCallImpl on the main thread right before delivery.
     */
    public boolean isShouldCallback() {
        return shouldCallback;
    }

    /**
     * 设置 RawResponse
     *
     * @param rawResponseData rawResponseData
     */
    public void setRawResponseData(ZZRespData<T> rawResponseData) {
        this.rawResponseData = rawResponseData;
    }

    /**
     * 获取 RawResponse
     *
     * @return RawResponseData
     */
    @Nullable
    public ZZRespData<T> getRawResponseData() {
        return rawResponseData;
    }


    private void removeLifecycleListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5861, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Either field may already be null after destroy or an earlier delivery, in which case
        // nothing is removed.
        if (lifecycleOwner != null && lifecycleEventObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
        }
        lifecycleOwner = null;
        lifecycleEventObserver = null;
    }

    public interface IGlobalResponseHandler {
        /**
         * Called on the main thread once per enqueue, before any result for that request; it has
         * no way to stop the request.
         */
        void handleStart(@NonNull Request request);

        /**
         * 处理请求到的响应
         * <p>
         * 返回 true 代表已知接管该请求的响应在全局的统一处理
         * <p>
         * 返回 false 代表不接管该请求的响应在全局的统一处理
         *
         * @param responseData 请求到的响应
         * @param request      请求
         * @return 是否接管该请求的响应在全局的统一处理
         */
        boolean handleResponse(@NonNull Request request, @Nullable ZZRespData responseData, @NonNull ZZCallExtVo extVo);

        /**
         * Follows the same rule as handleResponse: true consumes the error, and the per-call
         * onError is not called.
         */
        boolean handleError(@NonNull Request request, @NonNull Throwable throwable, @NonNull ZZCallExtVo extVo);
    }
}
