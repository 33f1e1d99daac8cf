/*
 * Builds the WebView container's WhiteListConfig from four built-in host lists and three
 * verification strategies. buildConfig reads each list property once per call, drops null entries
 * and hands the results to WhiteListConfig.Builder. It picks MixVerifyStrategy for loading URLs,
 * EndWithVerifyStrategy for API access and NotAddZZCookieStrategy for cookie sync. Each list
 * getter builds a new ArrayList on every access, so a caller changing one result does not affect
 * later calls. buildConfig and all four getters first ask PatchProxy, and a supported result
 * replaces the built value.
 */
package com.ralsavex.zztong.webview.wrapper.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.EndWithVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.MixVerifyStrategy
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.NotAddZZCookieStrategy

/**
 * 配置 WhiteListConfig
 */
object WebViewWhiteListConfigHelper {
    /**
     * 构建配置
     */
    fun buildConfig(): WhiteListConfig {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this, changeQuickRedirect, false, 17383,
            arrayOf<Class<*>>(),
            WhiteListConfig::class.java
        )
        if (param.isSupported) {
            return param.result as WhiteListConfig
        }
        // filterNotNull returns new lists without nulls, so null entries in a list supplied
        // through PatchProxy never reach the builder.
        return WhiteListConfig.Builder()
            .setDefaultOpenHostWhiteList(defaultOpenHostList.filterNotNull())
            .setDefaultOpenHostPathWhiteList(defaultOpenHostList.filterNotNull())
            .setDefaultApiHostWhiteList(defaultApiHostWhiteList.filterNotNull())
            .setDefaultCookieHostWhiteList(defaultCookieHostWhiteList.filterNotNull())
            .setDefaultCookieHostBanList(defaultCookieHostBanList.filterNotNull())
            .setLoadUrlStrategy(MixVerifyStrategy())
            .setAccessApiStrategy(EndWithVerifyStrategy())
            .setSyncCookieStrategy(NotAddZZCookieStrategy())
            .build()
    }

    /**
     * Five entries: four begin with a dot, and "m.trade-hub.example" is written as a full name.
     * How each form is matched is left to the strategy set in buildConfig.
     */
    val defaultOpenHostList: List<String?>
        get() {
            val param: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 17384,
                arrayOf<Class<*>>(),
                MutableList::class.java
            )
            if (param.isSupported) {
                return param.result as List<String?>
            }
            val hostWhiteList: MutableList<String?> = java.util.ArrayList()
            hostWhiteList.add(".portal.example")
            hostWhiteList.add(".secondhand.example")
            hostWhiteList.add(".files-host.example")
            hostWhiteList.add(".retail.example")
            hostWhiteList.add("m.trade-hub.example")
            return hostWhiteList
        }

    /**
     * API 域名白名单
     */
    val defaultApiHostWhiteList: List<String?>
        get() {
            val param: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 17385,
                arrayOf<Class<*>>(),
                MutableList::class.java
            )
            if (param.isSupported) {
                return param.result as MutableList<String?>
            }
            // Nine entries, mostly bare domains such as "portal.example", plus one dotted
            // ".retail.example"; buildConfig pairs this list with EndWithVerifyStrategy.
            val hostList: MutableList<String?> = java.util.ArrayList()
            hostList.add("secondhand.example")
            hostList.add("portal.example")
            hostList.add("udesk.cn")
            hostList.add("duiba.com.cn")
            hostList.add("partner-a.example")
            hostList.add("partner-b.example")
            hostList.add("portal-media.example")
            hostList.add(".retail.example")
            hostList.add("h5.retail.example")
            return hostList
        }

    /**
     * 需要互通 Cookie (同步本地 Cookie)
     */
    val defaultCookieHostWhiteList: MutableList<String?>
        get() {
            val param: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 17386,
                arrayOf<Class<*>>(),
                MutableList::class.java
            )
            if (param.isSupported) {
                return param.result as MutableList<String?>
            }
            // Two dotted entries, which buildConfig passes as the cookie-sync whitelist next to
            // the ban list below.
            val hostWhiteList: MutableList<String?> = java.util.ArrayList()
            hostWhiteList.add(".secondhand.example")
            hostWhiteList.add(".portal.example")
            return hostWhiteList
        }

    /**
     * 无需同步 Cookie (与本地 Cookie 互通)
     */
    val defaultCookieHostBanList: MutableList<String?>
        get() {
            val param: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 17387,
                arrayOf<Class<*>>(),
                MutableList::class.java
            )
            if (param.isSupported) {
                return param.result as MutableList<String?>
            }
            // Three full host names, each under portal.example, which buildConfig hands to the
            // builder as the cookie ban list.
            val hostBanList: MutableList<String?> = java.util.ArrayList()
            hostBanList.add("svc-a.portal.example")
            hostBanList.add("m.m.portal.example")
            hostBanList.add("passport.portal.example")
            return hostBanList
        }

    /**
     * Passed to PatchProxy by buildConfig and by all four list getters.
     */
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
