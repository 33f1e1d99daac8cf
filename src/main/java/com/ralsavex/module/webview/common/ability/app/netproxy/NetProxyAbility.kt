/*
 * Routes ajax requests from a JS or RN page through native networking. onAjaxRequest gathers the
 * page URL, its cookies and user agent, and the request's headers and body. It then asks
 * WebPrefetch for a stored response and calls WebNetProxy.ajaxProxy only when none exists. Both
 * paths build the same nested "response" map and complete the JS request on the main thread. In
 * debug mode, proxy tags are kept per container id in a shared companion map, which onDetach
 * clears and getRequestRecordsForDebugger reads back as records.
 */
package com.ralsavex.module.webview.common.ability.app.netproxy

import android.webkit.CookieManager
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.netproxy.OnAjaxProxyCallback
import com.ralsavex.module.webview.netproxy.RequestRecord
import com.ralsavex.module.webview.netproxy.WebNetProxy
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor
import com.ralsavex.module.webview.prefetch.WebPrefetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AbilityGroupForRN
@AbilityGroupForWeb
class NetProxyAbility : AbilityForJs() {

    /**
     * 根据参数，创建 [complete] 回调时的入参值
     *
     * @param [code] 状态码
     * @param [message] 状态信息
     * @param [headers] 服务端 Headers
     * @param [body] 服务端返回值
     *
     * @return 回调 [complete] 时的对象
     */
    private fun createCallbackParams(
        code: Int,
        message: String?,
        headers: Map<String, String>? = null,
        body: String? = null,
    ): MutableMap<String, Any> {
        // Builds {"response": {statusCode, statusMessage, headers, responseText}}. A null message
        // or body becomes "" and null headers become an empty map, so JS always receives every
        // key.
        return mutableMapOf(
            "response" to mutableMapOf(
                "statusCode" to code,
                "statusMessage" to (message ?: ""),
                "headers" to (headers ?: emptyMap<String, String>()),
                "responseText" to (body ?: "")
            )
        )
    }

    /**
     * 处理 ajax 请求代理
     *
     * @param [req] JS 调用原生方法的对象
     */
    @AbilityMethodForJs(param = NetProxyParams::class)
    fun onAjaxRequest(req: JsReq<NetProxyParams>) {
        // This is the page's own URL, not param.url; it may be null when no container is attached.
        val url = jsContainer?.getUrl()

        // Cookies are read for the page's URL, so the request carries the page's cookies whatever
        // host param.url points to.
        val cookie = CookieManager.getInstance().getCookie(url)

        val useAgent = req.jsContainer.getUserAgent()

        val param = req.data
        // The with block brings WebNetProxy's extension into scope; the results can be null, as
        // the safe call on bodyForm below allows.
        val headers = with(WebNetProxy) { param.headers.filterNonNullKey() }
        val bodyForm = with(WebNetProxy) { param.body.filterNonNullKey() }
        // Defined as a lambda and invoked once at the end of onAjaxRequest, so everything below
        // runs synchronously up to the async callbacks.
        val setPrefetchParams = {
            val realParams = bodyForm?.mapValues {
                it.value?.toString() ?: ""
            }
            WebPrefetch.getPrefetchResponse(param.url, url, param.method, realParams) {
                // 有预取结果时直接回调，否则走代理请求
                if (it != null) {
                    val callbackParam = createCallbackParams(
                        it.code, it.message, it.headers, it.body
                    )
                    // Only a negative prefetch code, for example -1, reports INVOKE_ERROR. A code
                    // such as 404 reports success and is carried in response.statusCode.
                    val invokeCode = if (it.code < 0) {
                        INVOKE_ERROR
                    } else {
                        INVOKE_SUCCESS
                    }
                    // The JS request is always completed on Dispatchers.Main, whichever thread
                    // delivered the callback.
                    GlobalScope.launch(Dispatchers.Main) {
                        req.complete(invokeCode, it.message, callbackParam)
                    }
                    // A prefetch hit ends here, so no network request is made.
                    return@getPrefetchResponse

                }
                // The returned Long tag is the key the debugger later resolves through
                // WebNetProxyMonitor.
                val proxy = WebNetProxy.ajaxProxy(
                    param.url,
                    param.method,
                    param.timeout,
                    headers,
                    bodyForm,
                    cookie,
                    useAgent,
                    url,
                    object : OnAjaxProxyCallback {
                        override fun onResponse(
                            code: Int,
                            message: String?,
                            headers: Map<String, String>?,
                            body: String?
                        ) {
                            val callbackParam = createCallbackParams(
                                code, message, headers, body
                            )
                            GlobalScope.launch(Dispatchers.Main) {
                                // Any HTTP response, including error status codes, completes with
                                // INVOKE_SUCCESS; only onError yields INVOKE_ERROR.
                                req.complete(INVOKE_SUCCESS, message, callbackParam)
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            // Errors carry no headers or body, so both become empty in the
                            // callback map.
                            val callbackParam = createCallbackParams(code, message)
                            GlobalScope.launch(Dispatchers.Main) {
                                req.complete(INVOKE_ERROR, message, callbackParam)
                            }
                        }
                    })
                if (WebContainer.isDebug) {
                    jsContainer?.requestUniqueId()?.let {
                        // The list is created on the container's first proxied request, and later
                        // tags are appended in call order.
                        requestRecords.getOrPut(it) { mutableListOf() }
                            .add(proxy)
                    }
                }
            }
 
        }

        setPrefetchParams()
    }

    override fun onDetach() {
        super.onDetach()
        if (WebContainer.isDebug) {
            jsContainer?.requestUniqueId()?.let {
                // Dropping the container's entry keeps the shared companion map from holding tags
                // of detached pages; outside debug nothing was stored.
                requestRecords.remove(it)
            }
        }
    }

    /**
     * 处理 ajax 请求代理的请求参数
     *
     * @property [url] 需要请求的 URL 地址
     * @property [method] 请求方法：POST GET 等
     * @property [timeout] 超时时间
     * @property [headers] 请求 Headers
     * @property [body] 请求表单
     */
    @Keep
    class NetProxyParams(
        @AbilityRequiredFiled val url: String,
        val method: String?,
        val timeout: Long?,
        val headers: Map<String?, String?>?,
        val body: Map<String?, Any?>?,
    ) : CallbackParam() {

        override fun toString(): String {
            return "NetProxyParams(url='$url', method=$method, timeout=$timeout, headers=$headers, body=$body)"
        }
    }

    companion object {
        private const val INVOKE_ERROR = -100

        private const val INVOKE_SUCCESS = 0

        /**
         * 取当前 [WebContainer] 所有 [WebNetProxy] 请求的 tag
         * 当开启调试时使用
         */
        private val requestRecords: MutableMap<String, MutableList<Long>> by lazy {
            mutableMapOf()
        }

        /**
         * 取当前 [WebContainer] 所有 [WebNetProxy] 请求的 tag 对应的 [RequestRecord]
         * 当开启调试时使用
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun getRequestRecordsForDebugger(webContainerId: String): List<RequestRecord>? {
            // Tags the monitor no longer resolves are dropped. The rest are sorted by ascending
            // startTime, and null is returned when the container has no entry.
            return requestRecords[webContainerId]?.mapNotNull {
                WebNetProxyMonitor.getRequestRecordForDebugger(it)
            }?.sortedBy {
                it.startTime
            }?.toList()
        }

    }
}
