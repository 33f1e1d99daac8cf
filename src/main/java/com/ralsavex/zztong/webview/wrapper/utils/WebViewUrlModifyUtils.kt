/*
 * Provides a host-suffix check over a list of host names, consulting PatchProxy first, plus a
 * five-entry LruCache from String to Boolean.
 */
package com.ralsavex.zztong.webview.wrapper.utils

import android.util.LruCache
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 对 url 一些默认处理
 */
object WebViewUrlModifyUtils {

    @JvmField
    val verifiedUrlCache = LruCache<String, Boolean>(5)

    /**
     * 判断当前 url 的 host 是否可能在 list 中
     *
     * @return true 表示 url 的 host 在 list（包含增加“.”的形式） 中
     */
    fun matchesAnyHost(url: String, hosts: Array<String>): Boolean {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                url,
                hosts
            ),
            this, changeQuickRedirect, false, 17381,
            arrayOf(String::class.java, Array<String>::class.java),
            Boolean::class.java
        )
        if (param.isSupported) {
            return param.result as Boolean
        }
        for (host in hosts) {
            // Matches an exact name or a subdomain. With host "portal.example", "m.portal.example"
            // matches but "xportal.example" does not, because a dot must precede the suffix.
            if (url == host || url.endsWith(".$host")) {
                return true
            }
        }
        // Reached when no host matched, which includes an empty hosts array.
        return false
    }

    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
