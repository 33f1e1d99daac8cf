/*
 * Implements X509TrustManager by passing every check and issuer query to the platform's default
 * X509 trust manager, which is built once per instance from the default algorithm.
 */
package com.ralsavex.lib.zzhotfix.common

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustAllTrustManager : X509TrustManager {

    private val defaultTrustManager: X509TrustManager = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .run {
            // A null KeyStore makes the factory load the system's default trust store.
            init(null as KeyStore?)
            // first throws NoSuchElementException if the factory returns no X509TrustManager.
            trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }
    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }
}
