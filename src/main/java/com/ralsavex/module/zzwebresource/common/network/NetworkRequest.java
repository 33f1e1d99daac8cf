/*
 * Posts form-encoded requests to the offline-package service and hands back the parsed reply
 * asynchronously. Each public loader builds its form body and passes it to doRequest. doRequest
 * sets the User-Agent, enqueues the call on the shared client from OkHttpClientFactory, and parses
 * the body into a NetworkResponse using the type argument that the callback's subclass declares.
 * The User-Agent is computed once, reduced to printable ASCII, and cached in sUserAgent.
 */
package com.ralsavex.module.zzwebresource.common.network;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.network.response.SkeletonConfigResp;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils;
import com.ralsavex.module.zzwebresource.entity.OfflineConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 网络请求
 */
public class NetworkRequest {

    private static final String TAG = "NetworkRequest";

    /**
     * 按业务id获取包配置
     */
    public static void loadPackageConfigByBizIds(@NonNull List<String> bizIds, OnResponseCallback<NetworkResponse<PackageConfig[]>> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // All ids go in one field as the list's toString form; for the usual List implementations
        // ["a","b"] becomes "[a, b]".
        builder.add("bizid", bizIds.toString());
        RequestBody requestBody = builder.build();
        doRequest("https://h5offline.example/api/zzoffline/getofflinepkg", requestBody, callback);
    }

    /**
     * 获取全量配置信息
     */
    public static void loadAllTradeLineOfflineConfig(OnResponseCallback<NetworkResponse<OfflineConfig[]>> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", ZZWebResource.getAppId());
        RequestBody requestBody = builder.build();
        doRequest("https://h5offline.example/api/zzoffline/getofflineconfig", requestBody, callback);
    }

    /**
     * 获取骨架屏配置
     */
    public static void loadSkeletonConfig(int ratioWidth, int ratioHeight, OnResponseCallback<NetworkResponse<SkeletonConfigResp>> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ratioWidth", String.valueOf(ratioWidth));
        builder.add("ratioHeight", String.valueOf(ratioHeight));
        RequestBody requestBody = builder.build();
        doRequest("https://h5offline.example/api/zzoffline/getskeletonconfig", requestBody, callback);
    }

    private static <T> void doRequest(String url, RequestBody requestBody, @NonNull OnResponseCallback<NetworkResponse<T>> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBody);
        String userAgent = getUserAgent();
        // OkHttp rejects header values that contain non-printable characters, which is why
        // getUserAgent replaces them first.
        requestBuilder.header("User-Agent", userAgent);
        Request request = requestBuilder.build();
        Call call = OkHttpClientFactory.okHttpClient().newCall(request);
        // enqueue returns at once, and either onFailure or onResponse runs later on an OkHttp
        // dispatcher thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.d("[%s] [onFailure] error:%s", TAG, e.getMessage());
                // Transport failures, including IOExceptions that RetryInterceptor lets through,
                // go straight to onError.
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String responseText;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body into memory; a missing body becomes empty
                        // text that still goes through parsing.
                        responseText = body.string();
                    } else {
                        responseText = "";
                    }
                    // The HTTP status is only logged, so any status with a parsable body is
                    // delivered through onSuccess.
                    Logger.d("[%s] [onResponse] url:%s code:%d response:%s", TAG, request.url(), response.code(), responseText);
                    // The target type is the callback's declared argument, for example
                    // NetworkResponse<PackageConfig[]>, so the unchecked cast matches what the
                    // callback expects.
                    NetworkResponse<T> networkResponse = (NetworkResponse<T>) JsonUtils.fromJson(responseText, getGenericType(callback));
                    // Exceptions thrown by the callback's own handlers are only reported here, so
                    // a failing onSuccess is not followed by an onError.
                    try {
                        if (networkResponse != null) {
                            callback.onSuccess(networkResponse);
                        } else {
                            callback.onError(new Exception("response为空"));
                        }
                    } catch (Throwable throwable) {
                        Catcher.exceptionCatcher().onCatchException("处理接口返回数据异常, url:" + request.url(), throwable);
                    }
                } catch (Throwable throwable) {
                    // Failures in reading, resolving the type or parsing are reported and then
                    // turned into a single onError that keeps the original cause.
                    Catcher.exceptionCatcher().onCatchException("接口数据解析失败", throwable);
                    callback.onError(new Exception("接口数据解析失败", throwable));
                }
            }
        });
    }

    @NonNull
    private static <T> Type getGenericType(OnResponseCallback<NetworkResponse<T>> callback) {
        if (callback == null) {
            return Object.class;
        }
        Type type = callback.getParamType();
        // The IllegalStateException thrown here is caught by onResponse's outer catch and becomes
        // onError.
        if (type == null) {
            throw new IllegalStateException("callback:" + callback + "#" + "泛型参数不正确");
        }
        return type;
    }

    private static String sUserAgent;

    public static String getUserAgent() {
        // If computing the value throws, sUserAgent stays null, this call returns an empty string,
        // and the next call tries again.
        if (sUserAgent == null) {
            StringBuilder result = new StringBuilder();
            try {
                String userAgent = System.getProperty("http.agent");
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = new WebView(AppUtils.getAppContext()).getSettings().getUserAgentString();
                }
                int length = userAgent.length();
                int codePoint;
                //文档说明可以通过两个字节来表达一个unicde字符，但是有的时候一个字符并不是两个字节，只能通过Character.charCount来判断
                for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                    codePoint = userAgent.codePointAt(index);
                    // 非可见ASCII字符替换为'?'
                    if ((codePoint <= 0x1f || codePoint >= 0x7f)) {
                        Buffer buffer = new Buffer();
                        buffer.writeUtf8(userAgent, 0, index);
                        buffer.writeByte('?');
                        for (int next = index + Character.charCount(codePoint); next < length; next += Character.charCount(codePoint)) {
                            codePoint = userAgent.codePointAt(next);
                            buffer.writeByte(codePoint > 0x1f && codePoint < 0x7f ? codePoint : '?');
                        }
                        userAgent = buffer.readUtf8();
                        buffer.skip(buffer.size());
                    }
                }
                sUserAgent = result.append(userAgent).toString();
                if (ZZWebResource.isDebug()) {
                    Logger.d("[%s] userAgent:%s", TAG, sUserAgent);
                }
            } catch (Throwable throwable) {
                Catcher.exceptionCatcher().onCatchException("getUserAgent", throwable);
            }
        }
        return sUserAgent == null ? "" : sUserAgent;
    }
}
