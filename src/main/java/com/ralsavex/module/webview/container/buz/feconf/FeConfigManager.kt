/*
 * Keeps one shared remote configuration, first loaded from a key-value cache when the object
 * loads, then refreshed by a background network request whose result is written back to that
 * cache. The getters read whatever config is current, so they may see cached data, or null, until
 * a request succeeds. A mutex and a volatile flag stop further requests once one has succeeded.
 */
package com.ralsavex.module.webview.container.buz.feconf

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.NetworkRequest
import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object FeConfigManager {

    private const val RESULT_CACHE_KEY = "fe_config_result_cache"

    /**
     * Checked before launching for a quick exit, then again under the mutex; once true, no further
     * request is made.
     */
    @Volatile
    private var requestSucceeded = false

    /** 启动时先从缓存中恢复上次请求到的配置 */
    private var feConfig: FeConfig? = InternalKVCacheUtils.getString(RESULT_CACHE_KEY, null)?.let {
        // With nothing cached this stays null, and every getter below falls back to its default.
        InternalJsonUtils.fromJson(it, FeConfig::class.java)
    }

    /** feConfig请求锁 */
    private val requestMutex = Mutex()

    /**
     * Turns the callback request into a suspend call: resumes with the data only when respCode is
     * 0 and respData is non-null, otherwise with an exception that getConfig catches.
     */
    private suspend fun getFeConfig(url: String): FeConfig =
        suspendCancellableCoroutine { cont ->
            NetworkRequest.doRequest(
                url = url,
                callback = object : OnResponseCallback<NetworkResponse<FeConfig>>() {
                    override fun onError(error: Exception?) {
                        // A null error still fails the coroutine with a placeholder exception, so
                        // the caller does not wait forever.
                        cont.resumeWith(Result.failure(error ?: Exception("onError error == null")))
                    }

                    override fun onSuccess(response: NetworkResponse<FeConfig>) {
                        val respCode = response.respCode
                        if (respCode != 0) {
                            cont.resumeWith(Result.failure(Exception("onSuccess response.respCode != 0")))
                            return
                        }

                        val respData = response.respData
                        if (respData == null) {
                            cont.resumeWith(Result.failure(Exception("onSuccess response.respData == null")))
                            return
                        }

                        cont.resumeWith(Result.success(respData))
                    }
                }
            )
        }

    /**
     * Returns at once; a failure is only logged, keeping the previous config, so a later call can
     * retry.
     */
    fun getConfig() {
        if (requestSucceeded) return
        GlobalScope.launch(Dispatchers.Default) {
            // 防止并发请求
            requestMutex.withLock {
                // A coroutine that waited behind a successful one exits here without sending a
                // second request.
                if (requestSucceeded) return@launch

                try {
                    feConfig = getFeConfig("https://feconf.example/feconf/app?keys=webview_common_config")
                    // Runs before the flag is set; if saving throws, the new config stays in
                    // memory but the next call fetches again.
                    InternalKVCacheUtils.setString(RESULT_CACHE_KEY, JsonUtils.toJson(feConfig))
                    requestSucceeded = true
                } catch (e: Exception) {
                    WebContainer.apmLogger.info("feConfigFailed", mapOf(
                        "msg" to (e.message ?: "empty message"),
                    ))
                }
            }
        }
    }

    /**
     * 获取配置，（这里的配置可能是空的，注意处理空时的情况）
     */
    internal fun getFullWriteCookieMinIntervalSec(): String? = feConfig?.fullWriteCookieMinIntervalSec

    /** 是否开启了记录 flushCookie 的日志上报的开关 */
    internal fun isFlushCookieLogEnable(): Boolean =
        feConfig?.flushCookieLogEnable == "1"

    /** 是否开启了 flushCookie 异步的开关, 默认为关闭 */
    internal fun isAsyncFlushCookieEnable(): Boolean {
        // Only the exact string "1" turns a switch on; a null config, null field or any other
        // value reads as off.
        return feConfig?.asyncFlushCookieEnable == "1"
    }

    fun isPrerenderTemplateDisabledApi(apiName: String?): Boolean {
        // A null or empty name is never treated as disabled, and the config is not read.
        return if (apiName.isNullOrEmpty()) {
            false
        } else {
            // The == true check turns a missing config or list into false.
            feConfig?.testingPrerenderTemplateDisabledApis?.contains(apiName) == true
        }
    }

    /**
     * url 是否需要隐藏 头部
     */
    fun needHideHead3(url: String): Boolean =
        NeedHideHeadValidator.verify(
            feConfig?.needHideHeadRegexList ?: emptyList(),
            url
        )
}
