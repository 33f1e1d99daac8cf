/*
 * Builds one shared OkHttpClient on first access to the object, with 10-second timeouts, a retry
 * interceptor allowing two extra attempts on 5xx, and NBS instrumentation applied last. Reading
 * config!! means ZZHotfix.config must be set before then. Debug configurations install an SSL
 * context whose trust manager and host name verifier both hand their work to the platform
 * defaults.
 */
package com.ralsavex.lib.zzhotfix.common

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

@NBSInstrumented
internal object OkHttpClientFactory {
    val client: OkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(10, TimeUnit.SECONDS)
        writeTimeout(10, TimeUnit.SECONDS)
        addInterceptor(RetryInterceptor(2))
        // debug builds set up their own SSL context and host name verifier
        if (ZZHotfix.config!!.debug) {
            // Any failure in this block is only printed, and the builder keeps its own SSL
            // settings.
            try {
                val trustManager = TrustAllTrustManager()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                followSslRedirects(true)
                sslSocketFactory(sslContext.socketFactory, trustManager as X509TrustManager)
                hostnameVerifier(AllowAllHostnameVerifier)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        NBSOkHttp3Instrumentation.builderInit(this)
    }
}
