/*
 * Holds one lazily built OkHttp client and uses it for two kinds of POST. doPostToServer sends a
 * plain-text string to a fixed endpoint, but only when uploadException was set at construction.
 * doSendFileToServer uploads a file as a multipart form with extra text fields. Both enqueue
 * asynchronous calls, so results arrive later on OkHttp callback threads, and for file uploads
 * DefaultCallback turns the response into an ILegoSendCallback result. The client gets 20-second
 * timeouts and, when the logger's IS_OUTPUT_ANDROIDLOG flag is set, its own TLS socket factory.
 */
package com.ralsavex.module.lego.logic.core

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.module.lego.logic.exception.ExceptionHandler
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback
import com.ralsavex.module.lego.logic.logger.Logger
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 网络请求类
 */
@NBSInstrumented
class NetworkClient(private val logger: Logger, private val uploadException: Boolean = false) {

    companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}
    /**
     * Built on first access and reused from _client afterwards; the redirected path returns its
     * own client and leaves the cache untouched.
     */
    private val client: OkHttpClient get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4089, arrayOf<Class<*>>(), OkHttpClient::class.java)
        if (result.isSupported) return result.result as OkHttpClient
        if (null == _client) {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(20, TimeUnit.SECONDS)
            builder.readTimeout(20, TimeUnit.SECONDS)
            builder.writeTimeout(20, TimeUnit.SECONDS)
            // Runs before builderInit so that the socket factory is already on the builder that
            // NBSOkHttp3Instrumentation turns into the client.
            trustAllCertsIfNeed(builder)
            _client = NBSOkHttp3Instrumentation.builderInit(builder)
        }
        return _client!!
    }
    private var _client: OkHttpClient? = null

    private fun trustAllCertsIfNeed(builder: OkHttpClient.Builder) {
        if (PatchProxy.proxy(arrayOf<Any>(builder), this, changeQuickRedirect, false, 4090, arrayOf<Class<*>>(OkHttpClient.Builder::class.java), Void.TYPE).isSupported) return
        // Applies only when IS_OUTPUT_ANDROIDLOG is true; otherwise the builder keeps OkHttp's
        // default TLS setup.
        if (logger.IS_OUTPUT_ANDROIDLOG) {
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                // first throws NoSuchElementException if the platform offers no X509TrustManager,
                // and the catch below then leaves the builder unchanged.
                val defaultTrustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                // Each check is forwarded to the platform default manager, so certificates are
                // accepted exactly as by default; the wrapper only adds the PatchProxy hook.
                val trustManager: X509TrustManager = object : X509TrustManager {
                    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
                        if (PatchProxy.proxy(arrayOf<Any?>(certs, authType), this, changeQuickRedirect, false, 4097, arrayOf<Class<*>>(Array<X509Certificate>::class.java, String::class.java), Void.TYPE).isSupported) return
                        defaultTrustManager.checkClientTrusted(certs, authType)
                    }

                    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
                        if (PatchProxy.proxy(arrayOf<Any?>(certs, authType), this, changeQuickRedirect, false, 4098, arrayOf<Class<*>>(Array<X509Certificate>::class.java, String::class.java), Void.TYPE).isSupported) return
                        defaultTrustManager.checkServerTrusted(certs, authType)
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate?> {
                        // Copies the default issuers into an array with nullable elements to match
                        // the declared return type.
                        return arrayOf<X509Certificate?>(*defaultTrustManager.acceptedIssuers)
                    }
                }
                val trustAllCerts = arrayOf<TrustManager>(trustManager)
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustAllCerts, SecureRandom())
                // Create an ssl socket factory with the platform's default trust manager
                val sslSocketFactory = sslContext.socketFactory
                // OkHttp takes the same trust manager that initialised the SSL context, passed
                // alongside the factory built from it.
                builder.sslSocketFactory(sslSocketFactory, trustManager)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @param json 发送的数据
     */
    fun doPostToServer(json: String) {
        if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 4092, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        // Returns before building anything unless uploadException was true, so with the default of
        // false nothing is ever posted.
        if (!uploadException) return
        val body = RequestBody.create("text/plain".toMediaTypeOrNull(), json)
        val builder = Request.Builder()
        builder.url("https://lego-tech.example/page/mark-p-tech")
        builder.header("referer", "https://app.example/")
        builder.method("POST", body)
        val request = builder.build()
        val call = client.newCall(request)
        // Both outcomes are only logged, and nothing reaches the caller of doPostToServer.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (PatchProxy.proxy(arrayOf<Any>(call, e), this, changeQuickRedirect, false, 4096, arrayOf<Class<*>>(Call::class.java, IOException::class.java), Void.TYPE).isSupported) return
                logger.i("LegoNetworkClient", "postException onFailure $e")
            }

            override fun onResponse(call: Call, response: Response) {
                if (PatchProxy.proxy(arrayOf<Any>(call, response), this, changeQuickRedirect, false, 4095, arrayOf<Class<*>>(Call::class.java, Response::class.java), Void.TYPE).isSupported) return
                logger.i("LegoNetworkClient", "postException onResponse " + response.code)
            }
        })
    }

    /**
     * 发送文件到服务器方法
     */
    fun doSendFileToServer(url: String, formName: String, file: File, params: Map<String, String>?, headers: Map<String, String>?, result: ILegoSendCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, formName, file, params, headers, result), this, changeQuickRedirect, false, 4091, arrayOf<Class<*>>(String::class.java, String::class.java, File::class.java, Map::class.java, Map::class.java, ILegoSendCallback::class.java), Void.TYPE).isSupported) return
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        // LinkedHashMap keeps params first, then headers, in insertion order. A header key equal
        // to a param key overwrites that value but keeps the original position. Headers are sent
        // as form fields, not as HTTP headers.
        val formParam = LinkedHashMap<String, String>()
        if (null != params) {
            formParam.putAll(params)
        }
        if (null != headers) {
            formParam.putAll(headers)
        }
        for ((key, value) in formParam) {
            // Entries with an empty key are dropped, so a map with an empty key mapped to x and
            // key a mapped to 1 yields only the part a=1.
            if (key.length > 0) {
                val paramBody = RequestBody.create("text/plain".toMediaTypeOrNull(), value)
                multipartBodyBuilder.addFormDataPart(key, null, paramBody)
            }
        }
        // The file part goes last, named formName, with the file's own name as filename and no
        // content type.
        multipartBodyBuilder.addFormDataPart(formName, file.name,
                RequestBody.create(null, file))
        val callback = DefaultCallback(result)
        try {
            val call = client.newCall(Request.Builder()
                    .url(url)
                    .method("POST", multipartBodyBuilder.build())
                    .build())
            call.enqueue(callback)
        } catch (t: Throwable) {
            ExceptionHandler.post("senderPostException", mapOf("exception" to "$t"))
            if (null != result) {
                val errorMsg = t.message ?: ""
                result.onResult(false, errorMsg)
            }
        }
    }

    /**
     * Maps an upload outcome onto ILegoSendCallback: a failure reports false with the exception
     * message, and a response reports whether its body text is exactly true.
     */
    class DefaultCallback(private val result: ILegoSendCallback?) : Callback {

        companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}

        override fun onFailure(call: Call, e: IOException) {
            if (PatchProxy.proxy(arrayOf<Any>(call, e), this, changeQuickRedirect, false, 4093, arrayOf<Class<*>>(Call::class.java, IOException::class.java), Void.TYPE).isSupported) return
            if (null != result) {
                val errorMsg = e.message ?: ""
                result.onResult(false, errorMsg)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (PatchProxy.proxy(arrayOf<Any>(call, response), this, changeQuickRedirect, false, 4094, arrayOf<Class<*>>(Call::class.java, Response::class.java), Void.TYPE).isSupported) return
            // 解析服务器返回的数据
            val body = response.body
            // The whole body is read as a string; success needs the exact text true, so True or
            // true followed by a newline report false, and a null body reports false with an empty
            // message.
            val resultMsg = body?.string()
            result?.onResult(resultMsg == "true", resultMsg ?: "")
        }

    }
}
