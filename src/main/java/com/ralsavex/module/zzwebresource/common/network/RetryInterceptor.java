/*
 * Resends a request while the server answers 5xx, up to maxRetry extra times; IOExceptions from
 * proceed are not retried.
 */
package com.ralsavex.module.zzwebresource.common.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试策略
 */
public class RetryInterceptor implements Interceptor {

    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        Response response = chain.proceed(request);
        // 服务端5xx错误时重试
        while (response != null && response.code() >= 500 && response.code() <= 599
                && retryCount++ < maxRetry) {
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
