/*
 * Supplies the shared OkHttp client for file transfers and builds HTTP Range header values for
 * chunked transfers. getOkHttpClient returns a client set through setDefaultClient when there is
 * one. Otherwise it builds one instrumented client on first use, with fixed timeouts,
 * platform-default TLS trust, retry on connection failure and HTTP/1.1 only, and caches it in a
 * static field. The build runs under the class lock, so concurrent first calls create one client.
 */
package com.ralsavex.module.filetransfer.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

@NBSInstrumented
public class FileTransferOKHttpFactory {
	/**
	 * Every method first offers its call to the patch proxy through this field; when the proxy
	 * reports that it handled the call, its result is returned and the body below is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private static OkHttpClient client;
	private static OkHttpClient defaultClient;
	public static final String METHOD_POST = "POST";

	public static String getFormatRangeValue(long startPos, long endPos) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(startPos), new Long(endPos)}, null, changeQuickRedirect, true, 3358, new Class[]{Long.TYPE, Long.TYPE}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// An end of 0 leaves the range open: (100, 0) gives "bytes=100-", while (0, 499) gives
		// "bytes=0-499".
		return String.format("bytes=%s-%s", startPos, endPos == 0 ? "" : endPos);
	}

	public static synchronized OkHttpClient getOkHttpClient() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3357, new Class[0], OkHttpClient.class);
		if (result.isSupported) {
			return (OkHttpClient) result.result;
		}
		// A client set through setDefaultClient wins on every call; setting it back to null brings
		// back the cached built client.
		if(defaultClient != null){
			return defaultClient;
		}
		if (client == null) {
			Object clientDef = OkHttpClient.Companion;


			OkHttpClient.Builder builder = new OkHttpClient.Builder(NBSOkHttp3Instrumentation.init());

			// 设置请求超时时间
			builder.connectTimeout(10, TimeUnit.SECONDS);
			builder.readTimeout(30, TimeUnit.SECONDS);
			builder.writeTimeout(30, TimeUnit.SECONDS);
			try {

				// 使用系统默认的证书校验
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory fall back to the platform's default trusted
				// certificates.
				trustManagerFactory.init((KeyStore) null);
				X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

				SSLContext sc = SSLContext.getInstance("TLS");
				sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
				SSLSocketFactory ssf = sc.getSocketFactory();

				builder.retryOnConnectionFailure(true);
				builder.sslSocketFactory(ssf, trustManager);
				builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
			} catch (Exception e) {
				// If TLS setup throws, the client is still built, but without the retry, socket
				// factory and protocol settings, because those calls come after the failing step.
				e.printStackTrace();
			}
			client = NBSOkHttp3Instrumentation.builderInit(builder);
		}

		return client;
	}

	public static void setDefaultClient(OkHttpClient defaultClient) {
		FileTransferOKHttpFactory.defaultClient = defaultClient;
	}
}
