/*
 * Prefetches the ajax requests that the remote config lists for a page URL, so that the page's own
 * requests can be answered from memory. init stores the application, starts the first config load
 * and, in debug builds, registers cleanup of per-container debug records. startPrefetch reads the
 * cookie and user agent, then calls sendRequest for each matching template, which caches an
 * ObservablePrefetchResponse under its RequestModel before the network call completes it.
 * getPrefetchResponse later looks up that model and either returns the finished response at once
 * or waits on it. The config is reloaded through loadConfigIfNeed at most every three minutes
 * after a success, and every served or expired entry is removed from the shared cache.
 */
package com.ralsavex.module.webview.prefetch

import android.app.Application
import android.net.Uri
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.webview.container.util.InternalUriUtils
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.netproxy.OnAjaxProxyCallback
import com.ralsavex.module.webview.netproxy.RequestRecord
import com.ralsavex.module.webview.netproxy.WebNetProxy
import com.ralsavex.module.webview.netproxy.WebNetProxyMonitor
import com.ralsavex.remotecaller.RemoteCaller
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * The unchecked cast being suppressed is the cast of the patch proxy result to a generic list in
 * getRequestRecordsForDebugger. Because this is an object, all state below is shared across the
 * whole process.
 */
@Suppress("UNCHECKED_CAST")
object WebPrefetch {

    const val TAG = "WebPrefetch"

    /**
     * These are the load states kept in loadConfigState. The state is UNLOAD until the first load
     * and LOADING while a request is running, then setConfig sets FAILED or SUCCEED.
     */
    private const val PREFETCH_CONFIG_UNLOAD = 0

    private const val PREFETCH_CONFIG_LOADING = 1

    private const val PREFETCH_CONFIG_LOAD_FAILED = 2

    private const val PREFETCH_CONFIG_LOAD_SUCCEED = 3

    /**
     * Default lifetime in seconds of a successful cached response, used when the template has no
     * cacheExpired; sendRequest multiplies it by 1000, so 15 becomes a 15000 ms delay.
     */
    private const val PREFETCH_CACHE_EXPIRE_TIME = 15L

    /**
     * Minimum age of a successful config before loadConfigIfNeed fetches it again: 3 * 60 * 1000 =
     * 180000 ms.
     */
    private const val CONFIG_UPDATE_TIME = 3 * 60 * 1000L

    /**
     * When this is set, each method first offers its call to PatchProxy and returns early, using
     * the proxy's result where there is one, if isSupported is true.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Set by init; while it is null, startPrefetch logs and does nothing.
     */
    internal var application: Application? = null

    /**
     * Remote switch written by setEnable; isEnable combines it with the local debug switch.
     */
    private var enable = false

    /**
     * Starts empty and is replaced only by a non-null config in setConfig; matching always reads
     * the config that is current at that moment.
     */
    internal var prefetchConfig = PrefetchConfig()

    /**
     * Holds both in-flight and finished prefetches keyed by RequestModel, so equality of
     * RequestModel decides whether a page request hits; most writes happen in coroutines on
     * Dispatchers.Main.
     */
    private val prefetchCacheDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConcurrentHashMap<RequestModel, ObservablePrefetchResponse>()
    }

    /**
     * Debug-only lists of prefetches per container uniqueId, filled by sendRequest and dropped on
     * ON_DESTROY.
     */
    private val requestRecordsDelegate = lazy {
        mutableMapOf<String, MutableList<ObservablePrefetchResponse>>()
    }

    /**
     * While this is LOADING, loadConfigIfNeed starts no new load until setConfig records the
     * outcome.
     */
    internal var loadConfigState = PREFETCH_CONFIG_UNLOAD

    /**
     * Time of the last setConfig, whether it failed or succeeded; loadConfigIfNeed only reads it
     * after a success.
     */
    internal var loadConfigTime = 0L

    private fun getPrefetchCache(): ConcurrentHashMap<RequestModel, ObservablePrefetchResponse> =
        prefetchCacheDelegate.value

    private fun getRequestRecords(): MutableMap<String, MutableList<ObservablePrefetchResponse>> =
        requestRecordsDelegate.value

    @JvmStatic
    fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf(application), null, changeQuickRedirect, true, 8986, arrayOf(
                Application::class.java), Void.TYPE).isSupported) {
            return
        }
        // startPrefetch checks this field. The config loads asynchronously, so isEnable stays
        // false until it arrives unless setEnable is called directly.
        this.application = application
        loadConfigIfNeed()
        registerWebContainerLayoutLifecycleCallback()
    }

    @JvmStatic
    fun isEnable(): Boolean {
        PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 8993, arrayOf(), Boolean::class.java).apply {
            if (isSupported) return@isEnable result as Boolean
        }
        // In release builds only the remote switch counts. In debug builds the stored local switch
        // can force it off: remote true with local false gives false.
        return when {
            WebContainer.isDebug().not() -> enable
            isLocalEnable().not() -> false
            else -> enable
        }
    }

    private fun loadConfigIfNeed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8987, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The decision runs on the main dispatcher, so the state checks and the LOADING assignment
        // are ordered with other main-thread work. A failed or never-run load, or a success that
        // is 200000 ms old, starts a new request; a running load or a recent success is skipped.
        GlobalScope.launch(Dispatchers.Main) {
            when {
                loadConfigState == PREFETCH_CONFIG_LOADING -> Unit
                loadConfigState == PREFETCH_CONFIG_LOAD_SUCCEED
                        && System.currentTimeMillis() - loadConfigTime < CONFIG_UPDATE_TIME -> Unit
                else -> {
                    loadConfigState = PREFETCH_CONFIG_LOADING
                    PrefetchRequest.loadPrefetchConfig {
                        setConfig(it)
                    }
                }
            }
        }
    }

    private fun registerWebContainerLayoutLifecycleCallback() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9000, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // 没有没有调试模式就不需要记录
        if (WebContainer.isDebug().not()) return
        WebLifecycleMonitor.addWebContainerLifecycleCallback(object : WebLifecycleMonitor.Callback {
            override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
                if (PatchProxy.proxy(
                        arrayOf(
                            webContainerLayout,
                            event
                        ), this, changeQuickRedirect, false, 9022, arrayOf(
                            WebContainerLayout::class.java,
                            Lifecycle.Event::class.java
                        ), Void.TYPE).isSupported) {
                    return
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    getRequestRecords().remove(webContainerLayout.uniqueId)
                }
            }
        })
    }

    /**
     * Sends one prefetch for a template and caches an observable response for it. The call is
     * skipped when the url is blank, when needLogin is "1" and the login service does not report
     * true, or when convertToModel returns null for the page URL's query parameters.
     */
    private fun sendRequest(
        webContainerId: String,
        template: RequestTemplate,
        webUrl: String,
        cookie: String,
        userAgent: String
    ) {
        if (PatchProxy.proxy(arrayOf(
                webContainerId,
                template,
                webUrl,
                cookie,
                userAgent
            ), this, changeQuickRedirect, false, 8996, arrayOf(
                String::class.java,
                RequestTemplate::class.java,
                String::class.java,
                String::class.java,
                String::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        val url = template.url
        if (url.isNullOrBlank()) {
            ZLog.log("[${TAG}] add_prefetch_request_fail, url is empty")
            return
        }
        if (template.needLogin == "1") {
            val isLogin = RemoteCaller.getInstance().createCaller(ILoginStateService::class.java, true).isLogin()
            if (isLogin != true) {
                ZLog.log("[${TAG}] add_prefetch_request_fail, need login, url=${template.url}")
                return
            }
        }
        val model = template.convertToModel(InternalUriUtils.getUrlParams(Uri.parse(webUrl))) ?: return
        val existResponse = getPrefetchCache()[model]
        // A response for the same model is still unfinished, so no duplicate request is sent and
        // trace code "2" is recorded. Otherwise "1" means a previous success is being replaced and
        // "0" means there was no entry or it had failed.
        if (existResponse != null && existResponse.completed.not()) {
            WebPrefetchTrace.traceSendRequest(model.url, webUrl, "2")
            return
        }
        WebPrefetchTrace.traceSendRequest(model.url, webUrl, if (existResponse != null && existResponse.isSucceed) "1" else "0")
        // The response is cached before the request starts, so a page that asks in the meantime
        // finds it and waits as an observer.
        val response = ObservablePrefetchResponse()
        getPrefetchCache()[model] = response
        val requestId = WebNetProxy.ajaxProxy(
            model.url,
            model.method,
            body = model.body,
            cookie = cookie,
            userAgent = userAgent,
            webUrl = webUrl,
            callback = object : OnAjaxProxyCallback {

                override fun onError(code: Int, message: String?) {
                    if (PatchProxy.proxy(arrayOf(
                            code,
                            message
                        ), this, changeQuickRedirect, false, 9025, arrayOf(
                            Int::class.javaPrimitiveType,
                            String::class.java
                        ), Void.TYPE).isSupported) {
                        return
                    }
                    // The response is completed on the main dispatcher and then removed, so the
                    // next startPrefetch sends the request again.
                    GlobalScope.launch(Dispatchers.Main) {
                        response.setResponse(code, message)
                        getPrefetchCache().remove(model)
                    }
                }

                override fun onResponse(
                    code: Int,
                    message: String?,
                    headers: Map<String, String>?,
                    body: String?
                ) {
                    if (PatchProxy.proxy(arrayOf(
                            code,
                            message,
                            headers,
                            body
                        ), this, changeQuickRedirect, false, 9026, arrayOf(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Map::class.java,
                            String::class.java
                        ), Void.TYPE).isSupported) {
                        return
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        response.setResponse(code, message, headers, body)
                        // An unsuccessful result is removed at once. A successful one stays for
                        // cacheExpired seconds (15 by default) unless a page consumes it first.
                        if (response.isSucceed.not()) {
                            ZLog.log("[${TAG}] prefetch_response_cache_fail, key=${model}")
                            getPrefetchCache().remove(model)
                            return@launch
                        }
                        ZLog.log("[${TAG}] prefetch_response_cache_success, key=${model}")
                        delay((template.cacheExpired ?: PREFETCH_CACHE_EXPIRE_TIME) * 1000)
                        // remove returns null when the entry is already gone, for example consumed
                        // by getPrefetchResponse or cleared by setEnable(false), so expiry is
                        // traced only for entries that were never used.
                        getPrefetchCache().remove(model)?.let {
                            ZLog.log("[${TAG}] prefetch_response_cache_expire, key=${model}")
                            WebPrefetchTrace.traceCacheExpire(model.url, webUrl)
                        }
                    }
                }
            }
        )
        // The request id links this response to its network record for
        // getRequestRecordsForDebugger.
        if (WebContainer.isDebug()) {
            response.requestId = requestId
            getRequestRecords().getOrPut(webContainerId) { mutableListOf() }.add(response)
        }
    }

    @MainThread
    private fun setConfig(config: PrefetchConfig?) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 8988, arrayOf(
                PrefetchConfig::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        loadConfigTime = System.currentTimeMillis()
        loadConfigState = if (config == null) PREFETCH_CONFIG_LOAD_FAILED else PREFETCH_CONFIG_LOAD_SUCCEED
        if (config == null) return
        prefetchConfig = config
        setEnable(config.getIsOpenPreRender())
        if (isEnable()) {
            getPrefetchCache().filter { prefetchConfig.hasMatchRequest(it.key).not() }.forEach {
                getPrefetchCache().remove(it.key)
            }
        }
    }

    @JvmStatic
    fun setEnable(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf(enable), null, changeQuickRedirect, true, 8994, arrayOf(
                Boolean::class.javaPrimitiveType
            ), Void.TYPE).isSupported) {
            return
        }
        ZLog.log("[${TAG}] web_prefetch_set_enable, enable=$enable")
        this.enable = enable
        if (enable.not()) {
            getPrefetchCache().clear()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isLocalEnable(): Boolean {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8991, arrayOf(), Boolean::class.java).apply {
            if (isSupported) return result as Boolean
        }
        return if (WebContainer.isDebug()) {
            InternalKVCacheUtils.getBoolean("WebPrefetchLocalDebugEnable", true)
        } else {
            true
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setLocalEnable(localDebugEnable: Boolean) {
        if (PatchProxy.proxy(arrayOf(localDebugEnable), this, changeQuickRedirect, false, 8992, arrayOf(
                Boolean::class.javaPrimitiveType
            ), Void.TYPE).isSupported) {
            return
        }
        // Only debug builds store the value, matching the only case in which isLocalEnable reads
        // it.
        if (WebContainer.isDebug()) {
            InternalKVCacheUtils.setBoolean("WebPrefetchLocalDebugEnable", localDebugEnable)
        }
    }

    /**
     * init must have run first. The config refresh started here is asynchronous, so this call
     * matches against the config that is already loaded.
     */
    fun startPrefetch(webContainerLayout: WebContainerLayout, webUrl: String) {
        if (PatchProxy.proxy(arrayOf(
                webContainerLayout,
                webUrl
            ), this, changeQuickRedirect, false, 8995, arrayOf(
                WebContainerLayout::class.java,
                String::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        val context = application?.applicationContext
        if (context == null) {
            ZLog.log("[${TAG}] start_prefetch_fail, web prefetch is not initialize, webUrl=$webUrl")
            return
        }
        loadConfigIfNeed()
        if (isEnable().not()) {
            ZLog.log("[${TAG}] start_prefetch_fail, web prefetch is disable, webUrl=$webUrl")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Without both a cookie and a user agent, nothing is sent for this page.
            val cookie = PrefetchUtils.getWebViewCookie(webUrl) ?: return@launch
            val userAgent = PrefetchUtils.getWebViewUserAgent(context) ?: return@launch
            // Each url item whose match accepts the page URL sends all of its templates. Items
            // with no url or no requests are skipped, and a null urlItems sends nothing.
            prefetchConfig.urlItems?.filter { it.match(webUrl) }?.forEach { item ->
                val requests = item.requests
                when {
                    item.url == null -> Unit
                    requests.isNullOrEmpty() -> Unit
                    else -> {
                        requests.forEach {
                            sendRequest(webContainerLayout.uniqueId, it, webUrl, cookie, userAgent)
                        }
                    }
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun forceLoadConfigForDebugger(onCompleted: (() -> Unit)? = null) {
        if (PatchProxy.proxy(arrayOf(onCompleted), this, changeQuickRedirect, false, 8989, arrayOf(
                kotlin.jvm.functions.Function0::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        loadConfigState = PREFETCH_CONFIG_LOADING
        PrefetchRequest.loadPrefetchConfig {
            setConfig(it)
            onCompleted?.invoke()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getPrefetchConfigForDebugger(): PrefetchConfig {
        return prefetchConfig
    }

    /**
     * Gives the callback null when no configured request matches or nothing is cached; otherwise
     * it gives the prefetched response. For a hit, RequestModel(ajaxUrl, method, body) must equal
     * the model that sendRequest cached.
     */
    fun getPrefetchResponse(
        ajaxUrl: String,
        webUrl: String?,
        method: String?,
        body: Map<String, String>?,
        callback: (response: PrefetchResponse?) -> Unit
    ) {
        if (PatchProxy.proxy(arrayOf(
                ajaxUrl,
                webUrl,
                method,
                body,
                callback
            ), this, changeQuickRedirect, false, 8997, arrayOf(
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Function1::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        loadConfigIfNeed()
        GlobalScope.launch(Dispatchers.Main) {
            val requestModel = RequestModel(ajaxUrl, method, body)
            if (prefetchConfig.hasMatchRequest(requestModel).not()) {
                ZLog.log("[${TAG}] get_prefetch_response_not_match_conf, key=${requestModel}")
                callback(null)
                return@launch
            }
            WebPrefetchTrace.traceIsPrefetchRequest(ajaxUrl, webUrl)
            val response = getPrefetchCache()[requestModel]
            if (response == null) {
                ZLog.log("[$TAG] get_prefetch_response_cache_not_hit, key=${requestModel}")
                WebPrefetchTrace.traceMissPrefetchCache(ajaxUrl, webUrl)
                callback(null)
                return@launch
            }
            // Marks the entry as used for the debug records. A success is removed on its first
            // instant hit, so repeating the same request goes to the network.
            response.isHit = true
            when (response.isSucceed) {
                true -> {
                    ZLog.log("[$TAG] get_prefetch_response_cache_hit, key=${requestModel}")
                    WebPrefetchTrace.traceHitPrefetchCache(ajaxUrl, webUrl, "instant")
                    getPrefetchCache().remove(requestModel)
                    callback(response.response)
                }
                else -> {
                    // Not yet succeeded means the request is normally still running, so the caller
                    // waits through an observer. The measured wait, for example 120 ms, is traced
                    // as "waiting".
                    ZLog.log("[$TAG] get_prefetch_response_cache_wait, key=${requestModel}")
                    val startTime = System.currentTimeMillis()
                    response.addObserver {
                        val waitingTime = System.currentTimeMillis() - startTime
                        ZLog.log("[$TAG] get_prefetch_response_cache_result, key=${requestModel} cost=$waitingTime")
                        WebPrefetchTrace.traceHitPrefetchCache(ajaxUrl, webUrl, "waiting", waitingTime)
                        getPrefetchCache().remove(requestModel)
                        callback(it)
                    }
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getRequestRecordsForDebugger(webContainerId: String): List<Pair<RequestRecord, Boolean>>? {
        PatchProxy.proxy(arrayOf(webContainerId), this, changeQuickRedirect, false, 8999, arrayOf(
                String::class.java
            ), List::class.java).apply {
            if (isSupported) return@getRequestRecordsForDebugger result as List<Pair<RequestRecord, Boolean>>?
        }
        return getRequestRecords()[webContainerId]
            ?.mapNotNull { response ->
                val record =
                    WebNetProxyMonitor.getRequestRecordForDebugger(response.requestId ?: -1)
                return@mapNotNull if (record == null) null else Pair(record, response.isHit)
            }
            ?.sortedBy { it.first.startTime }
            ?.toList()
    }

}
