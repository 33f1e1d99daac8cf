/*
 * Builds OkHttp clients with 20-second connect, write and read timeouts and a RetryInterceptor
 * that re-sends 5xx replies up to 2 times. When this object first loads, one shared client is
 * built from createBuilder, and okHttpClient returns it. Callers that need other settings can take
 * a fresh builder from createBuilder and extend it. In debug mode extra TLS settings are applied.
 * If that setup throws, the error is printed and the builder is returned without them.
 */
package com.ralsavex.module.webview.container.network

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo
import com.ralsavex.module.webview.container.WebContainer
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * 内部的OkHttpClient工厂
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InternalOkHttpClientFactory {

    private const val TIMEOUT = 20L

    private const val RETRY_COUNT = 2

    /**
     * Built once, so WebContainer.isDebug is read only when this object is first used; later
     * changes to it do not affect the shared client.
     */
    private val sOkHttpClient = createBuilder().build()

    private fun createTrustManager(): Array<TrustManager> =
        arrayOf(
            object : X509TrustManager {

                @SuppressLint("TrustAllX509TrustManager")
                @Throws(CertificateException::class)
                override fun checkClientTrusted(
                    chain: Array<out X509Certificate>,
                    authType: String
                ) {
                }

                @SuppressLint("TrustAllX509TrustManager")
                @Throws(CertificateException::class)
                override fun checkServerTrusted(
                    chain: Array<out X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

            }
        )

    fun createBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
            // Added as an application interceptor with RETRY_COUNT 2, so one call is sent to the
            // server at most three times.
            addInterceptor(RetryInterceptor(RETRY_COUNT))
        }
        if (WebContainer.isDebug) {
            runCatching {
                val trustManager = createTrustManager()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManager, SecureRandom())
                builder.followSslRedirects(true)
                builder.sslSocketFactory(sslContext.socketFactory, trustManager[0] as X509TrustManager)
                builder.hostnameVerifier { _, _ -> true }
            }.onFailure { it.printStackTrace() }
        }
        return builder
    }

    fun okHttpClient(): OkHttpClient = sOkHttpClient
}
