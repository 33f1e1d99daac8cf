/*
 * Adapts a Retrofit call whose body is a ZZRespData envelope into a single outcome delivered to a
 * ZZCallback on the main thread. enqueue stores the callback, stamps the start time into a
 * ZZCallExtVo, posts a start notice, then hands the request to Retrofit. Retrofit's response or
 * failure is sorted into success, fail or error, and each outcome is posted through one
 * main-looper Handler. Before the per-call callback sees a result, a process-wide
 * IGlobalResponseHandler may consume it, and ignoreCallback drops it when there is no callback,
 * its lifecycle has ended, or the call was canceled. The callback field is cleared after one
 * delivery.
 */
package com.ralsavex.module.network.retrofitzz;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.network.retrofitzz.exception.ZZHttpCodeInvalid;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZZCallImpl<T> implements ZZCall<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all instances, so every start notice and result runs on the main thread in the
     * order it was posted.
     */
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    @NonNull
    private final Call<ZZRespData<T>> call;

    /**
     * Static, so one handler set here intercepts the results of every ZZCallImpl; null means no
     * interception.
     */
    private static ZZCallback.IGlobalResponseHandler sResponseHandler = null;

    public static void setGlobalResponseHandler(ZZCallback.IGlobalResponseHandler responseHandler) {
        sResponseHandler = responseHandler;
    }

    public ZZCallImpl(@NonNull Call<ZZRespData<T>> call) {
        this.call = call;
    }

    /**
     * Set by enqueue and reset to null once a result has been handed over, which is what stops a
     * second delivery for the same enqueue.
     */
    private ZZCallback<T> callback;
    /**
     * requestTimeCost first holds the start timestamp and is later overwritten with the elapsed
     * time; the same object collects response headers and status code and is passed to the global
     * handler.
     */
    private ZZCallExtVo extVo = new ZZCallExtVo();

    @Override
    public void enqueue(ZZCallback<T> callback) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 5840, new Class[]{ZZCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;
        // This stores the start instant, not a cost; onResponse and onFailure subtract it, so a
        // start at 10000 ms and a reply at 10350 ms leave 350.
        extVo.setRequestTimeCost(SystemClock.elapsedRealtime());
        // Posted before the network call is enqueued, so on the main thread the start notice is
        // queued ahead of any result.
        callbackOnStart();
        call.enqueue(new Callback<ZZRespData<T>>() {

            @Override
            public void onResponse(Call<ZZRespData<T>> call, Response<ZZRespData<T>> response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false,
                        5858, new Class[]{Call.class, Response.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // 最终回调阶段
                extVo.setRequestTimeCost(SystemClock.elapsedRealtime() - extVo.getRequestTimeCost());
                // Headers and status are recorded for any non-null response, including non-200
                // ones, so the global handler sees them on the error path too.
                if (response != null) {
                    extVo.setResponseHeaders(response.raw().headers());
                    extVo.setResponseHttpStatusCode(response.raw().code());
                }
                if (response == null) {
                    callbackOnError(new NullPointerException("ResponseIsNull"), extVo);
                } else if (response.raw().code() != 200) {
                    // Any status other than exactly 200 is an error, so a 204 becomes
                    // ZZHttpCodeInvalid with the message HttpCode=204.
                    callbackOnError(
                            new ZZHttpCodeInvalid(
                                    StringHelper.newBuilderWith("HttpCode=")
                                            .append(response.raw().code())
                                            .toString()), extVo);
                } else if (response.body() == null) {
                    // A 200 with no parsed body counts as success with null data;
                    // setRawResponseData is not called here, so the callback keeps whatever
                    // envelope it already held.
                    callbackOnSuccess(null);
                } else if (response.body().respCode != 0) {
                    // The envelope is attached before the post, so onFail or onSuccess can read it
                    // through getRawResponseData.
                    if (callback != null) {
                        callback.setRawResponseData(response.body());
                    }
                    // A non-zero respCode means the server answered but reported a business error,
                    // so it goes to fail rather than error.
                    callbackOnFail(response.body());
                } else {
                    if (callback != null) {
                        callback.setRawResponseData(response.body());
                    }
                    callbackOnSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ZZRespData<T>> call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 5859,
                        new Class[]{Call.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Transport and conversion failures end here; headers and status stay unset in
                // extVo because there is no response.
                extVo.setRequestTimeCost(SystemClock.elapsedRealtime() - extVo.getRequestTimeCost());
                callbackOnError(t, extVo);
            }
        });
    }

    @Override
    public Response<ZZRespData<T>> execute() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5839,
                new Class[0], Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Synchronous path: it returns the raw Retrofit response without the status and respCode
        // sorting, the global handler or the callbacks.
        return call.execute();
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5847, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // After this, isCanceled is true, which ignoreCallback checks. A cancel that surfaces
        // through onFailure still reaches the global handler, but the per-call callback is
        // skipped.
        call.cancel();
    }

    @Override
    public boolean isExecuted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5846, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return call.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5848, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return call.isCanceled();
    }

    @Override
    public Request request() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5849, new Class[0],
                Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        return call.request();
    }

    private void callbackOnStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5841, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // handleStart returns nothing, so it cannot consume the request; with no global handler
        // this post does nothing.
        sUiHandler.post(() -> {
            if (PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 5854, new Class[0],
                    Void.TYPE).isSupported) {
                return;
            }
            // 拦截回调
            if (sResponseHandler != null) {
                sResponseHandler.handleStart(call.request());
            }
        });
    }

    private void callbackOnSuccess(@Nullable ZZRespData<T> rawData) {
        if (PatchProxy.proxy(new Object[]{rawData}, this, changeQuickRedirect, false, 5842,
                new Class[]{ZZRespData.class}, Void.TYPE).isSupported) {
            return;
        }
        sUiHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{rawData}, this,
                    changeQuickRedirect, false, 5853, new Class[]{ZZRespData.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // 拦截回调
            if (sResponseHandler != null && sResponseHandler.handleResponse(call.request(), rawData, extVo)) {
                return;
            }
            // Checked on the main thread at delivery time, not at response time, so a lifecycle
            // destroyed or a cancel made in between still suppresses the callback.
            if (ignoreCallback()) {
                ZLog.logFormat("ZZCallback onSuccess ignoreCallback, %s", requestUrl());
                return;
            } else {
                ZLog.logFormat("ZZCallback onSuccess shouldCallback, %s", requestUrl());
            }
            if (callback != null) {
                // Only respData reaches onSuccess, and a null body gives null. Clearing callback
                // afterwards leaves any later post for this call with nothing to invoke.
                callback.success(rawData == null ? null : rawData.respData);
                callback = null;
            }
        });
    }

    private void callbackOnFail(@NonNull ZZRespData<T> rawData) {
        if (PatchProxy.proxy(new Object[]{rawData}, this, changeQuickRedirect, false, 5843, new Class[]{ZZRespData.class},
                Void.TYPE).isSupported) {
            return;
        }
        sUiHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{rawData}, this, changeQuickRedirect, false,
                    5852, new Class[]{ZZRespData.class}, Void.TYPE).isSupported) {
                return;
            }
            // 拦截回调
            if (sResponseHandler != null && sResponseHandler.handleResponse(call.request(), rawData, extVo)) {
                return;
            }
            if (ignoreCallback()) {
                ZLog.logFormat("ZZCallback onFail ignoreCallback, %s", requestUrl());
                return;
            } else {
                ZLog.logFormat("ZZCallback onFail shouldCallback, %s", requestUrl());
            }
            if (callback != null) {
                // rawData is non-null here because onResponse only calls callbackOnFail with a
                // non-null body.
                callback.fail(rawData.respCode, rawData.errMsg);
                callback = null;
            }
        });
    }

    private void callbackOnError(@NonNull Throwable throwable, @NonNull ZZCallExtVo extVo) {
        if (PatchProxy.proxy(new Object[]{throwable, extVo}, this, changeQuickRedirect, false,
                5844, new Class[]{Throwable.class, ZZCallExtVo.class}, Void.TYPE).isSupported) {
            return;
        }
        sUiHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{throwable, extVo}, this, changeQuickRedirect, false,
                    5851, new Class[]{Throwable.class, ZZCallExtVo.class}, Void.TYPE).isSupported) {
                return;
            }
            // 拦截回调
            if (sResponseHandler != null && sResponseHandler.handleError(call.request(), throwable, extVo)) {
                return;
            }
            if (ignoreCallback()) {
                ZLog.logFormat("ZZCallback onError ignoreCallback, %s", requestUrl());
                return;
            } else {
                ZLog.logFormat("ZZCallback onError shouldCallback, %s", requestUrl());
            }
            if (callback != null) {
                // error receives the Throwable as passed in: Retrofit's failure, the
                // NullPointerException for a null response, or ZZHttpCodeInvalid.
                callback.error(throwable);
                callback = null;
            }
        });
    }

    /**
     * Because callback is null after the first delivery, this also returns true for any later post
     * from the same call.
     */
    private boolean ignoreCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5845, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 当回调为空、
        // 当绑定了生命周期，但是生命周期已经销毁时不回调、
        // 当接口取消时，不执行回调。
        return callback == null || !callback.isShouldCallback() || isCanceled();
    }

    private String requestUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Used only by the delivery log lines; it goes through request(), so it shows the URL of
        // the wrapped Retrofit request.
        StringBuilder logMessage = StringHelper.newBuilderWith("");
        logMessage.append(request().url());
        return logMessage.toString();
    }

}
