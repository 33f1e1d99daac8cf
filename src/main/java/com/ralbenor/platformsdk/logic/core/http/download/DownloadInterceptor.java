/*
 * OkHttp interceptor that passes each request on untouched and returns the same response with its
 * body wrapped in DownloadResponseBody, keeping the status and headers.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return Objects.requireNonNull(originalResponse).newBuilder()
                .body(new DownloadResponseBody(originalResponse.body())).build();
    }
}
