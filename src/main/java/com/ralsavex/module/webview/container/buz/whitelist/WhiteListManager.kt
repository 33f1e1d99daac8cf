/*
 * Answers whether a URL may be loaded, may reach an API with auth attached, may receive synced
 * cookies, or may get query params appended, using one validator per check that pairs a whitelist
 * with a verify strategy. At construction the lists come from the server payload cached under
 * "key_whitelist" if one exists, otherwise from the container's built-in config, and strategies
 * come from config with fixed fallbacks. executeCallbackAfterUpdate fetches a fresh payload, swaps
 * the lists in and re-caches the JSON. A shared lock with wait/notifyAll makes concurrent callers
 * wait while a request is in flight, and a failure blocks new requests for an hour.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import android.net.Uri
import android.os.SystemClock
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.DefaultVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.EndWithVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.ServerVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.WithBlacklistStrategy
import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WhiteListManager private constructor() {

    /**
     * Null means no update has finished yet; true after a successful fetch or when no base URL is
     * set; false after a failed fetch. isUpdateSuccess() maps null to false.
     */
    private var isUpdateSuccess: Boolean? = null

    private val loadUrlValidator = WhitelistValidator()
    private val accessApiValidator = WhitelistValidator()
    private val syncCookieValidator = WhitelistValidator()
    /**
     * Unlike the other three validators, this one starts with a built-in domain list. Init,
     * updates and refreshes only replace it with a non-null list, so it is never emptied by a
     * missing field.
     */
    private val appendUrlQueryParamsValidator = WhitelistValidator().apply { whitelist = arrayListOf(".ralsavex.com", "ralsavex.com", ".zhaoliangji.com", "zhaoliangji.com", ".caihuoxia.com", "caihuoxia.com", ".zhuanspirit.com", "zhuanspirit.com") }
    /**
     * True while a whitelist request is in flight. Other callers of executeCallbackAfterUpdate
     * wait on lock until a response handler clears it.
     */
    private var isWaited = false
    //上一次更新失败的时间戳
    private var lastUpdateFailedTime = 0L
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private val failedRetryTime = 60 * 60 * 1000L //两次失败请求之间的间隔时间

    //白名单校验关闭设置
    private var disableVerify: WhiteListDisableVerify? = null

    init {
        //默认从白名单配置中取配置信息
        val whiteListConfig = WebContainer.whiteListConfig()
        //如果大搜上一次接口有接口数据，使用上一次接口数据，否则使用大搜提供的默认内置配置
        val data = InternalKVCacheUtils.getString("key_whitelist", null)
        val webDomainWhiteVO = if (data != null) JsonUtils.fromJson(data, WebDomainWhiteVo::class.java) else null
        disableVerify = whiteListConfig?.disableVerify
        val urlWhiteList: List<String>?
        val cookieWhiteList: List<String>?
        val cookieBlackList: List<String>?
        val accessApiWhiteList: List<String>?
        val appendUrlQueryParamsList: List<String>?
        when {
            // A cached payload replaces the config defaults as a whole: a null field in it leaves
            // that list null and is not filled from config.
            webDomainWhiteVO != null -> {
                urlWhiteList = webDomainWhiteVO.urlDomainWhitePaths
                cookieWhiteList = webDomainWhiteVO.cookies
                cookieBlackList = webDomainWhiteVO.banCookies
                accessApiWhiteList = webDomainWhiteVO.hosts
                appendUrlQueryParamsList = webDomainWhiteVO.urlAppendQueryParamsWhiteList
            }
            else -> {
                urlWhiteList = whiteListConfig?.defOpenHostPathWhiteList
                cookieWhiteList = whiteListConfig?.defCookieHostWhiteList
                cookieBlackList = whiteListConfig?.defCookieHostBanList
                accessApiWhiteList = whiteListConfig?.defApiHostWhiteList
                appendUrlQueryParamsList = whiteListConfig?.defUrlAppendQueryParamsList
            }
        }
        loadUrlValidator.whitelist = urlWhiteList
        syncCookieValidator.whitelist = cookieWhiteList
        accessApiValidator.whitelist = accessApiWhiteList
        if (appendUrlQueryParamsList != null) {
            appendUrlQueryParamsValidator.whitelist = appendUrlQueryParamsList
        }
        // Strategies must be set before the two setters below, because each setter acts only when
        // the strategy has its matching type.
        initVerifyStrategy(whiteListConfig)
        // Without a cached payload, a ServerVerifyStrategy keeps its own default for
        // canPassWhenCloudVerifyError.
        if (webDomainWhiteVO != null) {
            // 云端校验失败时是否用云端的配置的数据做兜底
            setIfLoadUrlWithServer(webDomainWhiteVO.canPassWhenCloudVerifyError())
        }
        setIfSyncCookieWithBlacklist(cookieBlackList)
    }

    //初始化获取验证策略
    private fun initVerifyStrategy(whiteListConfig: WhiteListConfig?) {
        // A config strategy wins; otherwise the current one is kept. On a refresh, a strategy
        // chosen earlier therefore survives when config now gives none, and the null checks below
        // only fill empty slots.
        loadUrlValidator.verifyStrategy = whiteListConfig?.loadUrlStrategy ?: loadUrlValidator.verifyStrategy
        syncCookieValidator.verifyStrategy = whiteListConfig?.syncCookieStrategy
                ?: syncCookieValidator.verifyStrategy
        accessApiValidator.verifyStrategy = whiteListConfig?.accessApiStrategy
                ?: accessApiValidator.verifyStrategy

        if (loadUrlValidator.verifyStrategy == null) {
            loadUrlValidator.verifyStrategy = DefaultVerifyStrategy()
        }
        if (syncCookieValidator.verifyStrategy == null) {
            syncCookieValidator.verifyStrategy = WithBlacklistStrategy()
        }
        if (accessApiValidator.verifyStrategy == null) {
            accessApiValidator.verifyStrategy = EndWithVerifyStrategy()
        }
        // Always reset to the default strategy, whatever config says.
        appendUrlQueryParamsValidator.verifyStrategy = DefaultVerifyStrategy()
    }

    /**
     * No-op unless the load-URL strategy is a ServerVerifyStrategy.
     */
    private fun setIfLoadUrlWithServer(allowed: Boolean) {
        (loadUrlValidator.verifyStrategy as? ServerVerifyStrategy)?.canPassWhenCloudVerifyError = allowed
    }

    /**
     * No-op unless the cookie strategy is a WithBlacklistStrategy; a null list clears its
     * blacklist.
     */
    private fun setIfSyncCookieWithBlacklist(cookieBlackList: List<String>?) {
        (syncCookieValidator.verifyStrategy as? WithBlacklistStrategy)?.blacklist = cookieBlackList?.toHashSet()
    }

    companion object {
        const val PARAMS_NOT_ADD_ZZ_COOKIE = "notAddZZCookie"
        const val TAG = "WhiteListManager"

        /**
         * Built eagerly, so init reads WebContainer config and the KV cache when the companion is
         * first touched.
         */
        private val instance = WhiteListManager()

        @JvmStatic
        fun getInstance(): WhiteListManager = instance

        /**
         * Guards isWaited, isUpdateSuccess, lastUpdateFailedTime and the list swaps in the
         * response handlers, and is the monitor for wait/notifyAll.
         */
        val lock = Object()
    }

    /**
     * Each executeCallbackAfterUpdate call ends in at most one of these: success, a non-zero code
     * or null data (onFailed), a request error (onError), or a call inside the retry interval
     * (onFrequently).
     */
    interface UpdateCallback {
        fun onSuccess()
        fun onFailed()
        fun onError()
        fun onFrequently()
    }

    fun isUpdateSuccess(): Boolean = isUpdateSuccess ?: false

    /**
     * 接口中是否需要拼接ZZ Auth（比如Cookie等）的校验
     * @param url api地址
     */
    suspend fun allowAccessApi(url: String): ValidateResult {
        if (disableVerify?.disableApiVerify == true) {
            ZLog.log("api verify disabled, return true")
            return ValidateResult.createValid()
        }
        val result = accessApiValidator.verify(url)
        reportVerifyResult("accessApi", url, Uri.parse(url), result.isValid)
        return result
    }

    /**
     * Returns the first whitelist entry, in list order, that the domain ends with. For example,
     * "m.a.com" against [".a.com", "a.com"] gives ".a.com"; a null domain or no match gives null.
     */
    fun endWithCookieDomain(domain: String?): String? =
        syncCookieValidator.whitelist?.firstOrNull { domain?.endsWith(it) == true }

    fun executeCallbackAfterUpdate(callback: UpdateCallback) {
        synchronized(lock) {
            // A single if, not a loop. A caller waits for one in-flight request and then runs the
            // checks below. After an onError nothing is stamped, so a woken caller starts a new
            // request.
            if (isWaited) {
                try {
                    // wait releases lock so the response handler can enter its synchronized block
                    // and notify.
                    lock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            if (isUpdateSuccess == true) {
                callback.onSuccess()
                return
            }
            // With no base URL there is nothing to fetch, so success is recorded and later calls
            // return at the check above.
            if (WebContainer.baseUrl().isEmpty()) {
                ZLog.log("base url is empty, no need to load WebWhiteList")
                isUpdateSuccess = true
                callback.onSuccess()
                return
            }
            // elapsedRealtime ignores wall-clock changes. Example: a failure at 10,000,000 ms; a
            // call at 12,000,000 is 2,000,000 < 3,600,000, so onFrequently. From 13,600,000 on, a
            // request may start.
            if (lastUpdateFailedTime != 0L && SystemClock.elapsedRealtime() - lastUpdateFailedTime < failedRetryTime) {
                callback.onFrequently()
                ZLog.log("get hosts on frequently")
                return
            }
            // Set while still holding the lock, so callers arriving during the request wait
            // instead of firing a second one.
            isWaited = true
            BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateStartV2")
            // The flag tells the request whether load-URL checks use the server strategy.
            WebWhiteListRequest.loadWebWhiteList(loadUrlValidator.verifyStrategy is ServerVerifyStrategy, object : OnResponseCallback<NetworkResponse<WebDomainWhiteVo>>() {
                // Errors set neither isUpdateSuccess nor lastUpdateFailedTime, so they are not
                // throttled by the retry interval.
                override fun onError(e: Exception?) {
                    synchronized(lock) {
                        isWaited = false
                        callback.onError()
                        BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateFailedV2", "type", "2")
                        lock.notifyAll()
                    }
                }

                override fun onSuccess(response: NetworkResponse<WebDomainWhiteVo>) {
                    if (response.respCode == 0) {
                        val webDomainWhiteVO = response.respData
                        synchronized(lock) {
                            if (webDomainWhiteVO != null) {
                                isUpdateSuccess = true
                                // Persisting the payload lets the next construction start from
                                // these lists instead of config defaults.
                                InternalKVCacheUtils.setString("key_whitelist", JsonUtils.toJson(webDomainWhiteVO))
                                // A null field replaces the matching list with null, except for
                                // the query-params list, which keeps its previous value.
                                loadUrlValidator.whitelist = webDomainWhiteVO.urlDomainWhitePaths
                                syncCookieValidator.whitelist = webDomainWhiteVO.cookies
                                accessApiValidator.whitelist = webDomainWhiteVO.hosts
                                webDomainWhiteVO.urlAppendQueryParamsWhiteList?.let {
                                    appendUrlQueryParamsValidator.whitelist = it
                                }

                                setIfLoadUrlWithServer(webDomainWhiteVO.canPassWhenCloudVerifyError())
                                setIfSyncCookieWithBlacklist(webDomainWhiteVO.banCookies)

                                callback.onSuccess()
                                BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateSuccessV2")
                            } else {
                                isUpdateSuccess = false
                                lastUpdateFailedTime = SystemClock.elapsedRealtime()
                                callback.onFailed()
                                BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateFailedV2")
                            }
                            // Cleared and notified only after the callback, so woken callers see
                            // the final isUpdateSuccess.
                            isWaited = false
                            lock.notifyAll()
                        }
                    } else {
                        // A non-zero respCode counts as a failure and starts the one-hour
                        // throttle, like null data.
                        synchronized(lock) {
                            isUpdateSuccess = false
                            lastUpdateFailedTime = SystemClock.elapsedRealtime()
                            callback.onFailed()
                            isWaited = false
                            BuryingPointUtils.trace("webWhiteAuth", "webHostsUpdateFailedV2", "type", "1", "code", response.respCode.toString(), "msg", response.errMsg ?: "")
                            lock.notifyAll()
                        }
                    }
                }
            })
        }
    }

    /**
     * Fire-and-forget on the IO dispatcher, since executeCallbackAfterUpdate can block in
     * lock.wait. The callbacks are empty, so the outcome shows only through isUpdateSuccess().
     */
    fun executeUpdate() {
        CoroutineScope(Dispatchers.IO).launch {
            instance.executeCallbackAfterUpdate(object : UpdateCallback {
                override fun onSuccess() {}
                override fun onFailed()  {}
                override fun onError()   {}
                override fun onFrequently() {}
            })
        }
    }

    /**
     * Null uri or host gives null without checking the whitelist.
     */
    internal fun getCookieDomainInWhiteList(uri: Uri?) = uri?.host?.let { endWithCookieDomain(it) }

    /**
     * Unlike the other checks, there is no disable switch and no reporting.
     */
    suspend fun isAppendUrlQueryParams(url: String) : ValidateResult {
        var result = appendUrlQueryParamsValidator.verify(url)
        return result
    }

    /**
     * 判断是否可以同步cookie
     * @param url url
     * @param uri uri
     */
    fun isSyncCookie(url: String?, uri: Uri?): ValidateResult {
        if (disableVerify?.disableCookieVerify == true) {
            ZLog.log("cookie verify disabled, return true")
            return ValidateResult.createValid()
        }
        // A null url is rejected, but only after the disable switch is checked.
        url ?: run {
            ZLog.log("isSyncCookie false, url is empty")
            return ValidateResult.createInvalid()
        }
        // The method is not suspend, so runBlocking holds the calling thread until the suspend
        // verify finishes.
        val result = runBlocking { syncCookieValidator.verify(url) }
        reportVerifyResult("syncCookie", url, uri, result.isValid)
        return result
    }

    /**
     * 判断这个地址是否允许加载
     * @param targetUrl 要加载的地址
     */
    suspend fun isUrlSafeToLoad(
            currentUrl: String? = null, targetUrl: String,
            uri: Uri? = null, initialUrl: String? = null, whiteListExtendVO: WhiteListExtendVO? = null
    ): ValidateResult {
        // Either the host-verify switch or the container-wide unsafe-URL allowance skips
        // validation, with nothing reported.
        if (disableVerify?.disableHostVerify == true || WebContainer.allowOpenUnsafeUrl()) {
            ZLog.log("url verify disabled, return true")
            return ValidateResult.createValid()
        }
        val start = System.currentTimeMillis()
        val result = loadUrlValidator.verify(targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        val end = System.currentTimeMillis() - start
        // "cached" comes from the result, so cached and fresh checks can be told apart in timing
        // logs.
        WebContainer.apmLogger.info("loadUrlTimeConsumed", mapOf("url" to targetUrl, "cached" to if (result.cached) "1" else "0", "timeConsumed" to "$end"))
        reportVerifyResult("loadUrl", targetUrl, uri, result.isValid)
        return result
    }

    /**
     * 全局校验开关、校验策略刷新
     */
    fun refreshWhitelistConfig(resetWhiteList : Boolean = false){
        // Disable flags and strategies are always reloaded. Lists are reset only when
        // resetWhiteList is true, and then only from non-null config lists; absent defaults keep
        // the current lists.
        val whiteListConfig = WebContainer.whiteListConfig()
        disableVerify = whiteListConfig?.disableVerify
        initVerifyStrategy(whiteListConfig)
        if (resetWhiteList) {
            whiteListConfig?.defOpenHostPathWhiteList?.let { loadUrlValidator.whitelist = it }
            whiteListConfig?.defApiHostWhiteList?.let { accessApiValidator.whitelist = it  }
            whiteListConfig?.defCookieHostWhiteList?.let { syncCookieValidator.whitelist = it }
            whiteListConfig?.defCookieHostBanList?.let { setIfSyncCookieWithBlacklist(it) }
            whiteListConfig?.defUrlAppendQueryParamsList?.let {
                appendUrlQueryParamsValidator.whitelist = it
            }

        }
    }

    private fun reportVerifyResult(type: String, url: String, uri: Uri?, authResult: Boolean) {
        val urlPrefix = uri?.scheme.orEmpty() + "://" + uri?.host.orEmpty()
        BuryingPointUtils.trace("webWhiteAuth", "webUrlAuthUsage", "type", type, "schemeHost", urlPrefix, "url", url, "authResult", if (authResult) "1" else "0")
        // Failures also go to the log delegate under a key ending in the check type.
        if (!authResult) {
            WebContainer.delegate().logDelegate.onLogInfo("WebContainer_WhiteListManager_webUrlAuthFailed_$type", "type:$type url:$url")
        }
    }
}
