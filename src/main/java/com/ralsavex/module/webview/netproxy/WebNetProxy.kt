/*
 * Forwards ajax requests from a web page through OkHttp and reports the result to an
 * OnAjaxProxyCallback. ajaxProxy validates the URL, method and Content-Type, builds the request,
 * and enqueues it. Every exit calls the callback exactly once, through onError or onResponse. A
 * coroutine per call enforces a clamped timeout; it is kept in timeoutJobs until the call finishes
 * or the job fires. Each step is also mirrored into WebNetProxyMonitor under the id that ajaxProxy
 * returns.
 */
package com.ralsavex.module.webview.netproxy

import android.os.SystemClock
import com.google.gson.Gson
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 原生H5 Ajax网络代理
 * - 接受异步ajax请求参数
 * - 原生内部发起HTTP请求
 * - 通过回调返回请求结果
 */
object WebNetProxy {

    const val TAG = "WebNetProxy"

    private const val CONTENT_TYPE = "Content-Type"
    private const val UTF_8 = "UTF-8"
    private const val METHOD_GET = "GET"
    const val METHOD_POST = "POST"

    private const val CONTENT_TYPE_APPLICATION_JSON = "application/json"
    private const val CONTENT_TYPE_TEXT_JSON = "text/json"
    private const val CONTENT_TYPE_DEFAULT = "application/x-www-form-urlencoded"

    private const val DEFAULT_REQUEST_TIMEOUT = 15L

    /**
     * Created on first use, once, even when several threads reach it at the same time; the same
     * holds for the map and the client below.
     */
    private val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Gson()
    }

    /**
     * Links each in-flight call to its timeout coroutine, so whichever finishes first can remove
     * and stop the other. A ConcurrentHashMap is needed because OkHttp callback threads and
     * coroutines touch it concurrently.
     */
    private val timeoutJobs: MutableMap<Call, Job> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConcurrentHashMap()
    }

    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InternalOkHttpClientFactory.okHttpClient()
    }

    fun isPostMethod(method: String): Boolean {
        return METHOD_POST.equals(method, ignoreCase = true)
    }

    fun isGetMethod(method: String): Boolean {
        return METHOD_GET.equals(method, ignoreCase = true)
    }

    private fun isSupportedMethod(method: String): Boolean {
        return isPostMethod(method) || isGetMethod(method)
    }

    /**
     * 检测Content-Type是否受支持
     */
    private fun isSupportedContentType(contentType: String): Boolean {
        // Matching is by prefix, so values carrying parameters such as "application/json;
        // charset=utf-8" are accepted.
        return (contentType.startsWith(CONTENT_TYPE_DEFAULT, ignoreCase = true)
                || contentType.startsWith(CONTENT_TYPE_APPLICATION_JSON, ignoreCase = true)
                || contentType.startsWith(CONTENT_TYPE_TEXT_JSON, ignoreCase = true))
    }

    /**
     * 业务端对请求参数序列化: 支持表单和JSON
     */
    private fun encodeParameters(contentType: String, params: Map<String, Any?>?): String {
        // The branches must stay in line with isSupportedContentType; any other type reaches the
        // throw, which ajaxProxy reports as -404.
        return when {
            contentType.startsWith(CONTENT_TYPE_DEFAULT, ignoreCase = true) -> {
                val body = StringBuilder()

                val iterator = params?.entries?.iterator()
                // A null map yields an empty body. Entries with blank keys are dropped, and null
                // values are sent as empty strings. For example, {"a": "1 2", "b": null} encodes
                // to "a=1+2&b=&", with '&' after every pair.
                while (iterator?.hasNext() == true) {
                    val (key, value) = iterator.next()
                    if (key.isNotBlank()) {
                        body.append(URLEncoder.encode(key, UTF_8)).append('=')
                            .append(URLEncoder.encode(value?.toString() ?: "", UTF_8))
                            .append('&')
                    }
                }
                body.toString()
            }
            contentType.startsWith(CONTENT_TYPE_APPLICATION_JSON, ignoreCase = true)
                    || contentType.startsWith(CONTENT_TYPE_TEXT_JSON, ignoreCase = true) -> {
                // A null map serializes to Gson's null literal.
                gson.toJson(params)
            }
            else -> throw RuntimeException("$contentType not supported")
        }
    }

    /**
     * 过滤掉key为null的条目
     */
    fun <K, V> Map<K?, V>?.filterNonNullKey(): Map<K, V>? {
        // Returns null for a null receiver; otherwise it returns a new map without the null key.
        return this?.filter { it.key != null }?.map { it.key!! to it.value }?.toMap()
    }

    /**
     * 转换为可用的响应headers
     */
    private fun convertResponseHeaders(headers: Map<out String?, List<String>?>): Map<String, String> {
        // Only the first value of each header is kept, so a header repeated in the response
        // reaches the callback once. Blank or null names are removed.
        return headers.filter { !it.key.isNullOrBlank() }.map { it.key!! to (it.value?.firstOrNull() ?: "") }.toMap()
    }

    private fun onError(uniqueId: Long, ajaxUrl: String, webUrl: String?, callback: OnAjaxProxyCallback, code: Int, message: String?) {
        // The callback is notified before the monitor, so a caller waiting on the callback may see
        // the monitor record without its response yet.
        ZLog.log("[$TAG] ajax_proxy_error, code=$code message=$message url=$ajaxUrl")
        trace("nonHttpStatusCode", mutableMapOf("statusCode" to code.toString(), "statusMessage" to message.toString(),
                "webUrl" to (webUrl?:""), "ajaxUrl" to ajaxUrl))
        callback.onError(code, message)
        WebNetProxyMonitor.setResponse(uniqueId, code, message, null, null)
    }

    private fun addTimeoutCheckJob(call: Call, timeout: Long) {
        timeoutJobs[call] = GlobalScope.launch {
            // 超时时间限制在6~30秒之间
            delay(timeout.coerceAtLeast(6).coerceAtMost(30) * 1000)
            // The job removes itself before cancelling. The resulting onFailure then finds no
            // entry and does not try to cancel this running job.
            timeoutJobs.remove(call)
            call.cancel()
            ZLog.log("[$TAG] ajax_proxy_timeout, timeout=$timeout url=${call.request().url}")
        }
    }

    private fun cancelTimeoutJob(call: Call?) {
        if (call == null) {
            return
        }
        // remove also stops a later timeout from cancelling a call that has already finished.
        timeoutJobs.remove(call)?.takeIf {
            !it.isCompleted && !it.isCancelled
        }?.cancel()
    }

    private fun trace(actionType: String, params: Map<String, String>? = null) {
        ZLog.log("[$TAG] trace, actionType=$actionType params=$params")
        // Failures in client logging are swallowed so that tracing never changes the outcome of a
        // request.
        try {
            LegoClientLog.writeLogWithParams(
                WebContainer.application().applicationContext,
                "WebViewNetProxy", actionType,
                params
            )
        } catch (t: Throwable) {
        }
    }

    /**
     * Ajax代理请求
     * @param ajaxUrl 请求URL
     * @param method 请求方法, POST或者GET
     * @param timeout 原生超时时间(单位秒)，原生对这个值会在6~30之间调节
     * @param headers 请求头, 用于控制请求行为
     * @param body 请求参数
     * @param cookie 从H5传过来的cookie
     * @param userAgent 请求使用的userAgent
     * @param webUrl 请求该ajax的webview当前的页面地址
     * @param callback 外部接口启动一次原生网络请求所使用的回调
     * @return monitor record's identity
     */
    fun ajaxProxy(
            ajaxUrl: String,
            method: String? = METHOD_POST,
            timeout: Long? = DEFAULT_REQUEST_TIMEOUT,
            headers: Map<String, String?>? = null,
            body: Map<String, Any?>? = null,
            cookie: String? = null,
            userAgent: String? = null,
            webUrl: String? = null,
            callback: OnAjaxProxyCallback,
    ): Long {
        // Monotonic milliseconds serve as the key for every monitor record of this request and are
        // returned to the caller.
        val uniqueId = SystemClock.elapsedRealtime()

        WebNetProxyMonitor.createRequestRecord(uniqueId, ajaxUrl, method ?: METHOD_POST)
        WebNetProxyMonitor.setRequestHeaders(uniqueId, headers)

        var call: Call? = null
        try {
            val builder = Request.Builder()

            // The URL is checked first, so a bad URL is reported as -403 even if the method or
            // Content-Type are also unsupported.
            try {
                builder.url(ajaxUrl)
            } catch (t: Throwable) {
                onError(uniqueId, ajaxUrl, webUrl, callback, -403, "客户端解析url异常")
                return uniqueId
            }

            var contentType = CONTENT_TYPE_DEFAULT
            // Headers with a null value are sent as empty. Content-Type is only taken from a
            // non-blank value, and if several keys differ only in case, the last one iterated
            // wins. Without one, the form default applies.
            headers?.forEach {
                if (it.key.isNotBlank()) {
                    builder.header(it.key, it.value ?: "")
                    if (it.key.equals(CONTENT_TYPE, ignoreCase = true)) {
                        it.value?.takeIf {
                            it.isNotBlank()
                        }?.run {
                            contentType = this
                        }
                    }
                }
            }

            WebViewOpenUtils.toValidUserAgent(userAgent)?.takeIf {
                it.isNotBlank()
            }?.run {
                builder.header("User-Agent", this)
                WebNetProxyMonitor.setRequestHeader(uniqueId, "User-Agent", this)
            }
            cookie?.takeIf {
                it.isNotBlank()
            }?.run {
                builder.header("Cookie", this)
                WebNetProxyMonitor.setRequestHeader(uniqueId, "Cookie", this)
            }
            builder.header("Native-Proxy", "1")
            WebNetProxyMonitor.setRequestHeader(uniqueId, "Native-Proxy", "1")

            // A null method means POST, and "get" or "Post" are normalized. Headers are already
            // applied at this point, but nothing is sent on an early return.
            val requestMethod = method?.uppercase(Locale.getDefault()) ?: METHOD_POST
            if (!isSupportedMethod(requestMethod)) {
                onError(uniqueId, ajaxUrl, webUrl, callback, -401, "客户端暂不支持该http method")
                return uniqueId
            }

            // GET requests skip the Content-Type check and never send body.
            if (isPostMethod(requestMethod)) {
                if (!isSupportedContentType(contentType)) {
                    onError(uniqueId, ajaxUrl, webUrl, callback, -402, "客户端暂不支持该Content-Type类型")
                    return uniqueId
                }
                try {
                    val requestBody = encodeParameters(contentType, body)
                    // The header value itself is used as the media type, so any charset parameter
                    // in it is carried along.
                    val reqBody: RequestBody = RequestBody.create(contentType.toMediaTypeOrNull(), requestBody)
                    WebNetProxyMonitor.setRequestBody(uniqueId, requestBody)
                    builder.method(METHOD_POST, reqBody)
                } catch (t: Throwable) {
                    onError(uniqueId, ajaxUrl, webUrl, callback, -404, "客户端参数序列化出错:${t.message}")
                    return uniqueId
                }
            }

            val request = builder.build()
            call = okHttpClient.newCall(request)
            // The records headers as OkHttp finally built them, including the User-Agent, Cookie
            // and proxy markers added above.
            WebNetProxyMonitor.setRequestHeaders2(uniqueId, request.headers.toMultimap())
            call.enqueue(object : Callback {
                // This is also reached when the timeout job cancels the call, so a timeout is
                // reported as -406.
                override fun onFailure(call: Call, err: IOException) {
                    cancelTimeoutJob(call)
                    onError(uniqueId, ajaxUrl, webUrl, callback, -406,  "网络异常:${err.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    cancelTimeoutJob(call)

                    val responseCode = response.code
                    val responseMsg = response.message
                    val responseHeaders = response.headers.toMultimap()
                    // Reads the whole body into memory on OkHttp's callback thread before the
                    // callback is invoked.
                    val responseBody = response.body?.string()
                    ZLog.log("[$TAG] ajax_proxy_response, code=$responseCode message=$responseMsg url=$ajaxUrl")
                    callback.onResponse(responseCode, responseMsg, convertResponseHeaders(responseHeaders), responseBody)
                    WebNetProxyMonitor.setResponse(uniqueId, responseCode, responseMsg, responseHeaders, responseBody)
                }
            })
            // Scheduled only after enqueue succeeds; a null timeout falls back to 15 seconds.
            addTimeoutCheckJob(call, timeout?: DEFAULT_REQUEST_TIMEOUT)
        } catch (t: Throwable) {
            // Clears any timeout job for a call created before the failure, then reports -405.
            cancelTimeoutJob(call)
            onError(uniqueId, ajaxUrl, webUrl, callback, -405, "客户端内部错误:${t.message}")
        }
        return uniqueId
    }
}
