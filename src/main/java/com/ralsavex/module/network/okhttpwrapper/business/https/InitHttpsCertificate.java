/*
 * Configures an OkHttp client builder for TLS with the platform's default trust store. It takes
 * the first X509 trust manager from the default TrustManagerFactory, builds a TLS SSLContext
 * around it, and installs that socket factory with the default hostname verifier. Any exception is
 * printed and swallowed, so init never throws.
 */
package com.ralsavex.module.network.okhttpwrapper.business.https;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class InitHttpsCertificate implements IInitNetwork {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InitHttpsCertificate() {
    }

    @Override
    public void init(OkHttpClient.Builder clientBuilder) {
        if (PatchProxy.proxy(new Object[]{clientBuilder}, this, changeQuickRedirect, false, 5796, new Class[]{OkHttpClient.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // If no X509TrustManager is found, the exception thrown here is caught and printed
            // below. The builder then keeps its earlier TLS settings.
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is presented, and only the trust
            // manager found above checks servers.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            clientBuilder.followSslRedirects(true);
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            clientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
