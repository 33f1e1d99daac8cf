/*
 * Sends HTTP requests through the shared client and turns JSON replies into NetworkResponse
 * objects for an OnResponseCallback. doRequest adds a cleaned User-Agent, a cookie from
 * WebContainer.t() and any delegate headers, then enqueues the request. On reply it parses the
 * body into the type taken from the callback's own type argument. Results and errors reach the
 * callback on OkHttp's dispatcher threads.
 */
package com.ralsavex.module.webview.container.network

import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.NonNull
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

object NetworkRequest {
    private const val TAG = "NetworkRequest"
    /**
     * Cached result; it stays null after a failed build, so the next read tries again.
     */
    private var sUserAgent: String? = null
    val userAgent: String
        get() {
            if (sUserAgent == null) {
                runCatching {
                    val defaultUserAgent = StringBuilder()
                    var agent: String? = System.getProperty("http.agent")
                    // Falls back to the default agent string of a new WebView when the system
                    // property is empty or missing.
                    if (TextUtils.isEmpty(agent)) {
                        agent = WebView(WebContainer.application()).settings.userAgentString
                    }
                    val length = agent!!.length
                    var i = 0
                    while (i < length) {
                        val codePoint = agent!!.codePointAt(i)
                        // Printable ASCII (32 to 126) is kept. At the first other code point the
                        // whole string is rewritten once: the prefix is copied and every later
                        // non-printable code point becomes '?' (63), e.g. "Abéc" becomes "Ab?c",
                        // so OkHttp accepts it as a header value.
                        i += if (codePoint > 31 && codePoint < 127) {
                            Character.charCount(codePoint)
                        } else {
                            val buffer = Buffer()
                            buffer.writeUtf8(agent, 0, i)
                            var j = i
                            while (j < length) {
                                val charCount = agent.codePointAt(j)
                                buffer.writeByte(if (charCount > 31 && charCount < 127) charCount else 63)
                                j += Character.charCount(charCount)
                            }
                            agent = buffer.readUtf8()
                            buffer.skip(buffer.size);
                            Character.charCount(codePoint)
                        }
                    }
                    sUserAgent = defaultUserAgent.append(agent).toString()
                    if (WebContainer.isDebug) {
                        WebContainer.delegate().logDelegate.onLogDebug(TAG, "userAgent:$sUserAgent")
                    }
                }.onFailure {
                    WebContainer.reportWebException("getUserAgent", it)
                }
            }
            // Empty string if building failed.
            return sUserAgent ?: ""
        }

    @NonNull
    private fun <T> getGenericType(callback: OnResponseCallback<NetworkResponse<T>>?): Type {
        if (callback == null) {
            return Any::class.java
        }
        return callback.paramType ?: throw IllegalStateException("callback:$callback#泛型参数不正确")
    }

    fun <T> doRequest(url: String, requestBody: RequestBody? = null, callback: OnResponseCallback<NetworkResponse<T>>) {
        val builder = Request.Builder()
            .url(url)
        // A body makes the request a POST; without one the builder stays a GET.
        if (requestBody != null) {
            builder.post(requestBody)
        }
        // addHeader appends, so a delegate header with the same name adds a second value rather
        // than replacing these.
        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("Cookie", "t=" + WebContainer.t())
        val requestHeaderDelegate = WebContainer.delegate().requestHeaderDelegate
        if (requestHeaderDelegate != null) {
            requestHeaderDelegate.getRequestHeaders().let {
                for ((key, value) in it) {
                    builder.addHeader(key, value)
                }
            }
        }
        val request = builder.build()
        val call = InternalOkHttpClientFactory.okHttpClient().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError(e)
                WebContainer.delegate().logDelegate.onLogDebug(TAG, "[onFailure] error:" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                runCatching {

                    // The status code is only logged; any body is handed to the parser, and a
                    // missing body parses as an empty string.
                    val string = response.body?.string().orEmpty()
                    WebContainer.delegate().logDelegate.onLogDebug(TAG, "[onResponse] url:" + request.url + " code:" + response.code + " response:" + string)
                    val networkResponse: NetworkResponse<T>? = JsonUtils.fromJson(string, getGenericType<T>(callback))
                    // Errors thrown by the callback itself go to the exception delegate here and
                    // are not turned into onError calls.
                    runCatching {
                        if (networkResponse != null) {
                            callback.onSuccess(networkResponse)
                        } else {
                            callback.onError(Exception("response为空"))
                        }
                    }.onFailure {
                        WebContainer.delegate().exceptionDelegate.onException("处理接口返回数据异常, url:" + request.url, it)
                    }
                }.onFailure {
                    // Failures in reading or parsing the body are reported and then delivered as
                    // onError.
                    WebContainer.reportWebException("接口数据解析失败", it)
                    callback.onError(Exception("接口数据解析失败", it))
                }
            }
        })
    }
}
