package com.ralsavex.lib.zzhotfix.common

import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor constructor(private val maxRetry: Int) : Interceptor {
    // repeats the request while the server answers 5xx, at most maxRetry more times
    override fun intercept(chain: Interceptor.Chain): Response {
        var count = 0
        val request = chain.request()
        var response = chain.proceed(request)
        // count++ is checked after the code test, so with maxRetry 2 it allows two re-sends.
        while (response != null && response.code >= 500 && response.code <= 599 && count++ < maxRetry) {
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}
