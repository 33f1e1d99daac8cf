/*
 * A request without the urlname header passes through untouched, with no rebuild. A tagged request
 * is rebuilt with that one header removed and all other headers kept, then proceeds down the
 * chain.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求地址拦截器：接口用请求头urlname标记自己的地址类型（如un_interceptor表示使用接口自带的完整地址），
 * 公共请求头添加完后这里去掉该标记头，不把它发给服务端。
 */
public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("urlname") == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().removeHeader("urlname").build());
    }
}
