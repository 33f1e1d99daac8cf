/*
 * Re-sends a request while the server answers 5xx, up to maxRetry extra times.
 */
package com.ralsavex.module.webview.container.network

import androidx.annotation.NonNull
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 重试拦截器
 */
class RetryInterceptor(private val maxRetry: Int) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(@NonNull chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var retryCount = 0
        // With maxRetry 2, codes 503, 503, 503 give three attempts, and the last response is
        // returned as it is.
        while (response.code in 500..599 && retryCount++ < maxRetry) {
            response.close()
            response = chain.proceed(request)
        }

        return response
    }
}
