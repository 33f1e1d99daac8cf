/*
 * Decides which cookies to write into the Android WebView CookieManager for a URL, then flushes
 * them. syncOrClearCookie reads the URL's current cookie string once and asks WhiteListManager
 * whether the URL may sync. It then takes the sync path or the clear path; both get cookie data
 * from the delegate's cookieDelegate and end in flushCookieIfNeed. That method merges each entry
 * with the common params and, unless a full write is due for the domain, drops keys whose values
 * have not changed. It writes each remaining key with its attributes, then flushes either
 * synchronously or on a background coroutine.
 */
package com.ralsavex.module.webview.container.buz.cookie

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.cookie.data.ICookieData
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.util.WebViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single shared instance: the constructor is private, and callers reach the object held by
 * CookieManagerHolder through getInstance.
 */
class WebCookieManager private constructor() {

    // 同步需要清除的cookie
    private fun clearCookie(
        context: Context, currentCookieStr: String?, urlString: String,
        uri: Uri, cookieRemoveLatLon: Boolean,
    ) {
        // Every method here opens with the same PatchProxy check, each with its own id; when
        // isSupported is true the body is skipped, and typed methods return proxy.result instead.
        if (PatchProxy.proxy(
                arrayOf(context, currentCookieStr, urlString, uri, cookieRemoveLatLon),
                this, changeQuickRedirect, false,
                8101,
                arrayOf(
                    Context::class.java, String::class.java, String::class.java, Uri::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return

        // The same params object goes to the delegate and is later merged into each clear entry as
        // common data.
        val params = CommonCookieManager.copyClear()
        // 生成清除cookie信息，通过业务方实现
        val clearCookies = WebContainer.delegate().cookieDelegate
            .getClearCookies(urlString, currentCookieStr, params)
        // 拦截则不做后续操作
        if (clearCookies.intercept) {
            // An intercepting delegate stops the clear path before anything is written or flushed.
            return
        }
        // 设置cookie
        if (!clearCookies.urlClearCookieDataList.isNullOrEmpty()) {
            // A null or empty list means no cookie is touched and no flush happens.
            flushCookieIfNeed(
                context,
                currentCookieStr,
                urlString,
                uri,
                clearCookies.urlClearCookieDataList,
                params,
                cookieRemoveLatLon
            )
        }
    }

    // 根据cookie原始值，及强制覆盖需要的cookie，来判断是否需要覆盖原始cookie
    private fun flushCookieIfNeed(
        context: Context, currentCookieStr: String?, urlString: String,
        uri: Uri, urlSyncCookieDataList: List<ICookieData>,
        commonData: Map<String, String>, cookieRemoveLatLon: Boolean,
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    currentCookieStr,
                    urlString,
                    uri,
                    urlSyncCookieDataList,
                    commonData,
                    cookieRemoveLatLon
                ), this, changeQuickRedirect, false,
                8102,
                arrayOf(
                    Context::class.java, String::class.java, String::class.java, Uri::class.java,
                    MutableList::class.java, Map::class.java, Boolean::class.java
                ), Void.TYPE
            ).isSupported
        ) return

        // Used for cost_time in both the APM log and the debug log.
        val startTs = System.currentTimeMillis()
        val cookieManager = CookieManager.getInstance()
        // 写入cookie前确保允许接收cookie
        cookieManager.setAcceptCookie(true)
        val domain = WhiteListManager.getInstance().getCookieDomainInWhiteList(uri)
        // When true, nothing is compared against the current cookies, every merged key is
        // rewritten, and the flush is always synchronous.
        val needFullWriteCookie = CookieFullWriteCheck.needFullWriteCookie(domain)

        // 如果强制更新，则跳过重复cookie和cookie交集的合并操作
        val currentCookieMap =
            if (!needFullWriteCookie) parseCookieToMap(currentCookieStr) else null
        // Set once any entry still has keys to write after filtering, so a flush happens at most
        // once per call.
        var needReLoadCookie = false
        // Keeps only the last non-empty entry's pairs, and only the logging below reads it.
        var targetSetCookiePair: Map<String, String>? = null
        urlSyncCookieDataList.forEach {
            // 将需要设置的cookie和公共参数合并，合并规则：公共参数以cookie参数为准
            var cookiePair = mergeWithFirstPriority(it.getCookieData(), commonData)
            // 如果强制更新，则跳过重复cookie和cookie交集的合并操作
            if (!needFullWriteCookie) {
                // 根据新旧cookie，去掉没有改变的cookie，只设置新增和更新的cookie
                cookiePair = removeDuplicateCookie(cookiePair, currentCookieMap)
            }
            // An entry whose keys all match the current cookies costs no setCookie call.
            if (cookiePair.isNotEmpty()) {
                // 如果处理过重复cookie或者交集cookie后数据不为空，才需要设置到webview中
                val attrString = getAttrString(it.getCookieAttr())
                for (i in cookiePair) {
                    // For example, Safe-PPU=v with attrs {Path=/} becomes
                    // "Safe-PPU=v;Path=/;SameSite=strict", and with no attrs it becomes
                    // "Safe-PPU=v;SameSite=strict".
                    val item = if (i.key == "Safe-PPU") {
                        "${i.key}=${i.value}$attrString;SameSite=strict"
                    } else {
                        // 定位开关打开，需要删除接口下发的定位参数值
                        if (cookieRemoveLatLon && (i.key == "lat" || i.key == "lon")) {
                            // Rewrites only a Max-Age attribute to 0; if the entry has no Max-Age,
                            // lat and lon are written with their normal attributes unchanged.
                            val newAttr = getAttrString(it.getCookieAttr()) { key, value ->
                                if (key == "Max-Age") "0" else value
                            }
                            "${i.key}=${i.value}$newAttr"
                        } else {
                            "${i.key}=${i.value}$attrString"
                        }
                    }
                    // Each key is a separate setCookie call against the entry's own cookie URL,
                    // not urlString.
                    cookieManager.setCookie(it.getCookieUrl(), item)
                    if (WebContainer.isDebug()) {
                        ZLog.log("$TAG flushCookieIfNeed setCookie url=${it.getCookieUrl()} value=$item")
                    }
                }
                targetSetCookiePair = cookiePair
                needReLoadCookie = true
            }
        }
        // 数据变化了，需要将改变cookie值同步到webView
        if (needReLoadCookie) {
            // The full-write time is recorded only when something was actually written.
            if (needFullWriteCookie) {
                // 调用完强制写入cookie接口之后，重新更新时间，避免频繁写cookie
                CookieFullWriteCheck.updateFullWriteCookieTime(domain)
            }
            realFlushCookie(context, cookieManager, urlString, needFullWriteCookie)
            // Any failure while building or sending the log is swallowed, so logging cannot break
            // cookie syncing.
            runCatching {
                if (WebContainer.isDebug() || FeConfigManager.isFlushCookieLogEnable()) {
                    // set_cookie_count is the last written entry's key count times the number of
                    // entries, e.g. 3 keys and 2 entries give 6; set_cookie_keys stays empty
                    // during a full write.
                    val logParams = mutableMapOf(
                        "min_interval_millis" to "${CookieFullWriteCheck.getFullWriteCookieMinIntervalMillis()}",
                        "is_full_write" to "${if (needFullWriteCookie) "1" else "0"}",
                        "set_cookie_count" to "${targetSetCookiePair?.size?.times(urlSyncCookieDataList.size) ?: 0}",
                        "set_cookie_keys" to if (!needFullWriteCookie && targetSetCookiePair != null) targetSetCookiePair!!.keys.joinToString(",") else "",
                        "domain_count" to "${urlSyncCookieDataList.size}",
                        "cost_time" to "${System.currentTimeMillis() - startTs}",
                        "url" to (urlString.split("?").getOrNull(0) ?: ""),
                    )
                    // Old and new values are logged only when exactly one key was written; the old
                    // value is empty during a full write because currentCookieMap is null.
                    if (targetSetCookiePair?.size == 1) {
                        val firstKey = targetSetCookiePair!!.keys.firstOrNull()
                        if (!firstKey.isNullOrEmpty()) {
                            logParams["set_cookie_old_value"] =
                                currentCookieMap?.get(firstKey) ?: ""
                            logParams["set_cookie_new_value"] =
                                targetSetCookiePair!![firstKey] ?: ""
                        }
                    }
                    WebContainer.apmLogger.info("flush_cookie", logParams)
                }
            }
        }
        // Logged even when nothing was written, so flush=false shows a call that only compared
        // cookies.
        if (WebContainer.isDebug()) {
            ZLog.log(
                "$TAG flushCookieIfNeed flush=$needReLoadCookie fullWrite=$needFullWriteCookie cost=${System.currentTimeMillis() - startTs}"
            )
        }
    }

    /**
     * Builds the attribute suffix: {Path=/, Max-Age=60} becomes ";Path=/;Max-Age=60;", and
     * setLength then drops the last ";" to give ";Path=/;Max-Age=60".
     */
    private fun getAttrString(
        cookieAttr: Map<String, String>,
        valueConverter: ((String, String) -> String)? = null
    ): String {
        var proxy = PatchProxy.proxy(
            arrayOf(
                cookieAttr,
                valueConverter
            ), this, changeQuickRedirect, false, 8107, arrayOf(
                Map::class.java,
                Function2::class.java
            ), String::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            // The early return also keeps setLength from being reached on an empty map.
            if (cookieAttr.isEmpty()) {
                return ""
            }
            val attrStringBuf = StringBuffer().apply {
                append(";")
                cookieAttr.forEach {
                    val value =
                        if (valueConverter != null) valueConverter.invoke(it.key, it.value) else it.value
                    append("${it.key}=${value};")
                }
                setLength(length - 1)
            }
            return attrStringBuf.toString()
        }
    }

    /**
     * Keys in list1 win over list2. For example, list1 {a=1} and list2 {a=2, b=3} give {a=1, b=3}.
     */
    private fun mergeWithFirstPriority(
        list1: Map<String, String>,
        list2: Map<String, String>
    ): Map<String, String> {
        var proxy = PatchProxy.proxy(
            arrayOf(
                list1,
                list2
            ), this, changeQuickRedirect, false, 8106, arrayOf(
                Map::class.java,
                Map::class.java
            ), Map::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>
        } else {
            val result = HashMap<String, String>(list2)
            // putAll runs after the copy of list2, which is what gives list1 priority.
            result.putAll(list1.mapValues { it.value ?: "" })
            return result
        }
    }

    /**
     * Splits on ";" and trims each part; "a=1; b=2; c" gives {a=1, b=2}. A null input gives null,
     * and a repeated key keeps its last value.
     */
    private fun parseCookieToMap(cookieStr: String?): Map<String, String>? {
        var proxy = PatchProxy.proxy(
            arrayOf(cookieStr), this, changeQuickRedirect, false, 8105,
            arrayOf(String::class.java), Map::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>?
        } else {
            return cookieStr?.run {
                split(";").mapNotNull {
                    val kv = it.trim()
                    val eqIdx = kv.indexOf("=")
                    // Requires a non-empty name, so "c" and "=x" are dropped; the value keeps
                    // everything after the first "=", so "k=a=b" gives k to "a=b".
                    if (eqIdx > 0) {
                        kv.substring(0, eqIdx) to kv.substring(eqIdx + 1)
                    } else {
                        null
                    }
                }.toMap()
            }
        }
    }

    /**
     * Flushes synchronously unless the write is not a full write, async flush is enabled in the
     * config, and the Chrome major version is known and within 51..79.
     */
    private fun realFlushCookie(
        context: Context, cookieManager: CookieManager, urlString: String, isFullWrite: Boolean,
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, cookieManager, urlString, isFullWrite),
                this, changeQuickRedirect, false,
                8104,
                arrayOf(
                    Context::class.java,
                    CookieManager::class.java,
                    String::class.java,
                    Boolean::class.java
                ), Void.TYPE
            ).isSupported
        ) return


        // 不是强制更新，则可以使用异步flush方案
        // 仅在chrome内核主版本为51~79时使用异步flush
        if (!isFullWrite && FeConfigManager.isAsyncFlushCookieEnable()) {
            val chromeVerMajor = WebViewUtils.getChromeMajorVersion(context)
            if (chromeVerMajor != null
                && chromeVerMajor >= 51
                && chromeVerMajor <= 79
            ) {
                // Each call starts a new scope; the method returns before flush finishes, and the
                // flush cost is measured and logged inside the coroutine.
                CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default) {
                    val startTs = System.currentTimeMillis()
                    cookieManager.flush()
                    // 上报异步flush cookie的耗时数据
                    runCatching {
                        WebContainer.apmLogger.info(
                            "async_flush_cookie",
                            mutableMapOf(
                                "url" to (urlString.split("?").getOrNull(0) ?: ""),
                                "cost_time" to "${System.currentTimeMillis() - startTs}",
                                "chrome_ver" to WebViewUtils.getChromeVersion(context),
                                "chrome_major_ver" to (WebViewUtils.getChromeMajorVersion(context)?.toString() ?: "")
                            )
                        )
                    }
                }
                return
            }
        }
        // Reached for full writes, for disabled config, and for an unknown or out-of-range Chrome
        // version.
        cookieManager.flush()
    }

    /**
     * Keeps only the new keys whose value differs from the current cookie. A null or empty old map
     * keeps every key.
     */
    private fun removeDuplicateCookie(
        newCookie: Map<String, String>,
        oldCookie: Map<String, String>?
    ): Map<String, String> {
        val proxy = PatchProxy.proxy(
            arrayOf(newCookie, oldCookie),
            this,
            changeQuickRedirect,
            false,
            8103,
            arrayOf(Map::class.java, Map::class.java),
            Map::class.java
        )
        return if (proxy.isSupported) proxy.result as Map<String, String>
        else {
            if (oldCookie.isNullOrEmpty()) newCookie
            else newCookie.filter { (k, v) ->
                if (k == "Safe-PPU" || k == "PPU") {
                    // The new value is parsed as a cookie first, so v="abc;Path=/" compares as
                    // "abc", and surrounding spaces are trimmed.
                    oldCookie[k] != parseCookieToMap("$k=$v")?.get(k)
                } else {
                    // A missing old key counts as "", so a new key with an empty value and no old
                    // cookie is dropped.
                    oldCookie[k] ?: "" != v ?: ""
                }
            }
        }
    }

    // 将cookie数据同步到H5页面
    private fun syncCookie(
        context: Context,
        currentCookieStr: String?,
        urlString: String,
        uri: Uri,
        cookieRemoveLatLon: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, currentCookieStr, urlString, uri, cookieRemoveLatLon),
                this, changeQuickRedirect, false,
                8100,
                arrayOf(
                    Context::class.java, String::class.java, String::class.java, Uri::class.java,
                    Boolean::class.java
                ), Void.TYPE
            ).isSupported
        ) return

        // copySync receives cookieRemoveLatLon, so the common params may already reflect the
        // location switch before merging.
        val params = CommonCookieManager.copySync(cookieRemoveLatLon)
        // 生成需要设置到cookie中的数据，通过业务方实现
        val syncCookies = WebContainer.delegate().cookieDelegate.getSyncCookies(urlString, params)
        // Called even when the delegate returns an empty list; the loop then writes nothing and no
        // flush follows.
        flushCookieIfNeed(
            context,
            currentCookieStr,
            urlString,
            uri,
            syncCookies.urlSyncCookieDataList,
            params, cookieRemoveLatLon
        )
    }

    // 根据url白名单同步或清除cookie
    fun syncOrClearCookie(
        context: Context,
        urlString: String,
        uri: Uri
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, urlString, uri),
                this, changeQuickRedirect, false,
                8099,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    Uri::class.java
                ), Void.TYPE
            ).isSupported
        ) return

        // Read once, before branching, so both paths compare against the same snapshot.
        val currentCookieStr = CookieManager.getInstance().getCookie(urlString)
        val cookieRemoveLatLon = WebContainer.delegate().cookieDelegate.cookieRemoveLatLon()
        // 如果是当前url访问允许同步cookie，则进行cookie同步。否则就清空cookie
        if (WhiteListManager.getInstance().isSyncCookie(urlString, uri).isValid) {
            syncCookie(context, currentCookieStr, urlString, uri, cookieRemoveLatLon)
        } else {
            clearCookie(context, currentCookieStr, urlString, uri, cookieRemoveLatLon)
        }
    }

    companion object {

        /**
         * Passed to every PatchProxy call in this class, including the companion's own methods.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "WV-Cookie"

        /**
         * Taken from the holder object when the companion is initialized, so every getInstance
         * call returns the same object.
         */
        private val instance: WebCookieManager = CookieManagerHolder.cookieManager

        fun getInstance(): WebCookieManager {
            var proxy = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                8109,
                arrayOfNulls(0),
                WebCookieManager::class.java
            )
            return if (proxy.isSupported) {
                proxy.result as WebCookieManager
            } else {
                instance
            }
        }

        // 提前调用CookieManager.getInstance().getCookie进行预热
        internal fun preheat() {
            if (PatchProxy.proxy(
                    arrayOfNulls(0),
                    this,
                    changeQuickRedirect,
                    false,
                    8110,
                    arrayOfNulls(0),
                    Void.TYPE
                ).isSupported
            ) return
            // Runs getCookie once in the background and discards its result; any exception is
            // swallowed by runCatching.
            CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default) {
                runCatching { CookieManager.getInstance().getCookie("https://m.market.example") }
            }
        }

    }

    /**
     * Owns the only WebCookieManager created; the private constructor is reachable here because
     * the object is nested in the class.
     */
    object CookieManagerHolder {
        val cookieManager: WebCookieManager = WebCookieManager()
    }

}
