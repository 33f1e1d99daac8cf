/*
 * Verifies host names by passing each call to the platform default HttpsURLConnection verifier and
 * returning its result unchanged.
 */
package com.ralsavex.lib.zzhotfix.common

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal object AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
