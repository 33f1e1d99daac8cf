/*
 * OkHttp interceptor placed in the image request chain that currently adds no behaviour of its
 * own.
 */
package com.ralbenor.platformsdk.logic.core.image.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 图片请求的进度拦截器：目前没有登记进度监听的调用方，请求与响应原样放行
 */
public class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Any IOException from later links in the chain reaches the caller unchanged.
        return chain.proceed(chain.request());
    }
}
