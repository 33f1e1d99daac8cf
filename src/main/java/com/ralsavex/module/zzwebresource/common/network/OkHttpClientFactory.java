/*
 * Builds the single OkHttpClient that all network requests share. The client is created in the
 * nested Singleton class's static initializer. It is therefore built on the first okHttpClient()
 * call, and the JVM runs that initializer only once, even when calls are concurrent. createBuilder
 * sets 20-second connect, read and write timeouts, adds RetryInterceptor, and changes the TLS
 * setup in debug builds. The debug flag is read only at that moment, so changing it later does not
 * affect the client that already exists.
 */
package com.ralsavex.module.zzwebresource.common.network;

import android.annotation.SuppressLint;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.ralsavex.module.zzwebresource.ZZWebResource;

import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * okHtttp client
 */
public class OkHttpClientFactory {

    // 超时时间：秒(连接超时，读写超时一样都是20s)
    private static final int TIMEOUT = 20;
    // 重试的次数
    private static final int RETRY_COUNT = 2;

    public static class Singleton {
        private static OkHttpClient sOkHttpClient;

        static {
            OkHttpClient.Builder builder = createBuilder();
            // createBuilder never returns null, so the instanceof test makes the condition false
            // and the client always comes from the instrumentation builderInit call rather than
            // the plain constructor.
            sOkHttpClient = !(builder instanceof OkHttpClient.Builder) ?
                    new OkHttpClient(builder) : NBSOkHttp3Instrumentation.builderInit(builder);
        }

        private Singleton() {

        }
    }

    /**
     * 自定义全局OkHttpClient参数
     */
    private static OkHttpClient.Builder createBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // With RETRY_COUNT 2, a request that keeps getting 5xx replies is sent at most three
        // times.
        builder.addInterceptor(new RetryInterceptor(RETRY_COUNT));
        // If building the debug TLS setup throws, the error is only printed and the builder is
        // returned with the TLS settings it had so far.
        if (ZZWebResource.isDebug()) {
            try {
                // 创建一个不验证证书链的证书信任管理器。
                final TrustManager[] trustAllCerts = createTrustManager();
                // 安装这个证书信任管理器。
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
                // 通过上面的证书信任管理器创建一个 ssl socket 工厂
                final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                builder.followSslRedirects(true);
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @SuppressLint("BadHostnameVerifier")
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return builder;
    }

    private static TrustManager[] createTrustManager() {
        return new TrustManager[]{
                new X509TrustManager() {
                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new java.security.cert.X509Certificate[]{};
                    }
                }
        };
    }

    /**
     * The first call triggers Singleton's initialization; every call returns that same instance.
     */
    public static OkHttpClient okHttpClient() {
        return Singleton.sOkHttpClient;
    }
}
