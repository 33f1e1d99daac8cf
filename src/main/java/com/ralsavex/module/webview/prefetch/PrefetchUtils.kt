/*
 * Helpers that normalize WebView page URIs into comparable keys and collect the cookie and user
 * agent a prefetch request needs. The fragment and path helpers drop one trailing slash so "/a/"
 * and "/a" match, and the host helper folds numbered hosts into one. Cookie and user-agent lookups
 * turn any thrown error into null, and the user agent is built once and cached in a field.
 */
package com.ralsavex.module.webview.prefetch

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.ralsavex.module.webview.container.WebContainer

internal object PrefetchUtils {

    /**
     * 正则 获取使用的网址域名
     */
    private val regexWebUrlHost: Regex by lazy {
        Regex("^m[0-9]*.shop.example")
    }

    /**
     * 获取url fragment中去掉参数和末尾'/'的路径
     */
    fun Uri.formatFragmentPath(): String {
        // Example: fragment "/detail/?id=1" becomes "/detail/", then "/detail"; a missing fragment
        // gives an empty string.
        var fragment = this.fragment ?: return ""
        val queryIndex = fragment.indexOf('?')
        if (queryIndex >= 0) {
            fragment = fragment.substring(0, queryIndex)
        }
        if (fragment.endsWith("/")) {
            fragment = fragment.substring(0, fragment.length - 1)
        }
        return fragment
    }

    /**
     * 格式化预请求路径
     */
    fun Uri.formatUrlPath(): String {
        var formatUrlPath = this.path ?: ""
        if (formatUrlPath.endsWith("/")) {
            formatUrlPath = formatUrlPath.substring(0, formatUrlPath.length - 1)
        }
        return formatUrlPath
    }

    /**
     * 格式化url 域名
     */
    fun Uri.formatWebUrlHost(): String? {
        // Example: "m12.shop.example" becomes "m.shop.example".
        return host?.replace(regexWebUrlHost, "m.shop.example")
    }

    /**
     * 获取 cookie
     */
    fun getWebViewCookie(webUrl: String?): String? {
        return runCatching {
            CookieManager.getInstance().getCookie(webUrl)
        }.getOrNull()
    }

    private var userAgent: String? = null

    /**
     * 获取WebView默认UserAgent，并追加额外的UA
     */
    fun getWebViewUserAgent(context: Context): String? {
        return runCatching {
            // The user agent is rebuilt while the cache is null or blank, and blank extras are
            // skipped so no stray spaces are appended.
            if (userAgent.isNullOrBlank()) {
                var defaultUA = WebSettings.getDefaultUserAgent(context)
                for (extra in WebContainer.userAgentExtra()) {
                    if (extra.isBlank()) continue
                    defaultUA += " $extra"
                }
                userAgent = defaultUA
            }
            userAgent ?: ""
        }.getOrNull()
    }
}
