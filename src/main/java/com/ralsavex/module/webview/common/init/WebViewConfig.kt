/*
 * Holds the settings a web container starts with. WebViewConfig adds versionCode and passes every
 * other constructor argument on to WebContainerConfig by position, so the two parameter orders
 * must stay in step; in the parent, delegateSet comes right after enableBuildInOfflinePackage. The
 * nested Builder gathers values through chained setters and then build() creates the config. Along
 * the way build() runs addCommonUserAgent, so the config always gets a non-null user agent list
 * that holds the common entries. Many methods first hand the call to PatchProxy and return its
 * result instead when that result reports isSupported.
 */
package com.ralsavex.module.webview.common.init

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.buz.delegate.WebViewDelegateSet
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.container.WebContainerConfig
import com.ralsavex.module.webview.container.buz.bridge.sort.IAbilityForWebSortRule
import com.ralsavex.module.webview.container.buz.cookie.CookieChangeConfig
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig

/**
 * 插件配置类
 */
open class WebViewConfig(
    application: Application,

    /**
     * versionCode
     */
    val versionCode: Int,

    /**
     * versionName
     */
    versionName: String,

    /**
     * 是否是调试模式
     */
    debug: Boolean,

    /**
     * 客户端类型
     */
    t: String,

    /**
     * 业务形态
     */
    identifier: String,

    /**
     * 插件的Base-Url
     */
    baseUrl: String,

    /**
     * 初始化回调
     */
    override val delegateSet: WebViewDelegateSet,

    /**
     * UserAgent新增项
     */
    userAgentExtra: List<String>? = null,

    /**
     * 是否允许打开非法链接
     */
    allowOpenUnsafeUrl: Boolean = false,

    /**
     * 是否自动加载图片
     */
    loadsImagesAutomatically: Boolean = true,

    /**
     * 离线包ID
     */
    offlineResourceAppId: String? = null,

    /**
     * 开启内置离线包
     */
    enableBuildInOfflinePackage: Boolean = true,

    /**
     * 能力顺序执行
     */
    abilityForWebSortRule: IAbilityForWebSortRule? = null,

    /**
     * 白名单配置
     */
    whiteListConfig: WhiteListConfig? = null,

    /**
     * WebView 缓存
     */
    cacheMode: Int? = null,

    /**
     * WebView 生命周期托管
     */
    webViewLifecycleV2: Boolean = false,

    /**
     * cookie 修改配置
     */
    cookieChangeConfig: CookieChangeConfig? = null,

    /**
     * 是否检查H5页面加载完成
     */
    h5LoadSucceedCheck: Boolean = false,

    /**
     * 是否始终隐藏标题栏
     */
    alwaysHideTitleBar: Boolean = false

) : WebContainerConfig(
    application,
    versionName,
    debug,
    t,
    identifier,
    baseUrl,
    userAgentExtra,
    allowOpenUnsafeUrl,
    loadsImagesAutomatically,
    offlineResourceAppId,
    enableBuildInOfflinePackage,
    delegateSet,
    abilityForWebSortRule,
    whiteListConfig,
    cacheMode,
    webViewLifecycleV2,
    cookieChangeConfig,
    h5LoadSucceedCheck,
    alwaysHideTitleBar
) {

    /**
     * Setters may be called in any order and more than once, and the last value wins. application,
     * versionName, debug, t, identifier, baseUrl and webViewDelegateSet must all be set before
     * build(). The Builder is not synchronized.
     */
    class Builder {

        /**
         * Fields that start as null with no constructor default are required by build(). The
         * non-null starting values below match the WebViewConfig constructor defaults, so skipping
         * their setters gives the same result as omitting those arguments.
         */
        private var application: Application? = null
        private var versionCode = 0
        private var versionName: String? = null
        /**
         * Nullable so that build() can tell a value that was never set apart from false, and
         * reject the unset case.
         */
        private var debug: Boolean? = null
        private var t: String? = null
        private var identifier: String? = null
        private var baseUrl: String? = null
        private var userAgentExtra: List<String>? = null
        private var allowOpenUnsafeUrl = false
        private var loadsImagesAutomatically = true
        private var offlineResourceAppId: String? = null
        private var enableBuildInOfflinePackage = true
        private var abilityForWebSortRule: IAbilityForWebSortRule? = null
        private var whiteListConfig: WhiteListConfig? = null
        private var cacheMode: Int? = null
        /**
         * Required: build() fails with NullPointerException if webViewDelegateSet() was never
         * called.
         */
        private var webViewDelegateSet: WebViewDelegateSet? = null
        private var webViewLifecycleV2 = false
        private var cookieChangeConfig: CookieChangeConfig? = null
        private var h5LoadSucceedCheck = false
        private var alwaysHideTitleBar = false

        fun application(application: Application): Builder {
            // PatchProxy receives the argument, this Builder and the parameter and return types.
            // When the registered redirect reports isSupported, its result is returned as the
            // Builder and the field below stays unchanged.
            val result = PatchProxy.proxy(
                arrayOf<Any>(application),
                this,
                changeQuickRedirect,
                false,
                7815,
                arrayOf<Class<*>>(Application::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            // addCommonUserAgent also reads this value to get the status bar height and the
            // display density.
            this.application = application
            return this
        }

        /**
         * This setter has no proxy step and no check, so zero or negative codes pass straight
         * through to the config.
         */
        fun versionCode(versionCode: Int): Builder {
            this.versionCode = versionCode
            return this
        }

        fun versionName(versionName: String): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(versionName),
                this,
                changeQuickRedirect,
                false,
                7816,
                arrayOf<Class<*>>(String::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.versionName = versionName
            return this
        }

        fun debug(debug: Boolean): Builder {
            // The Boolean goes into the proxy's argument array boxed as a Byte, 1 for true and 0
            // for false, and its parameter type is declared as primitive boolean.
            val result = PatchProxy.proxy(
                arrayOf<Any>(if (debug) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                7817,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.debug = debug
            return this
        }

        fun t(t: String): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(t),
                this,
                changeQuickRedirect,
                false,
                7818,
                arrayOf<Class<*>>(String::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.t = t
            return this
        }

        fun identifier(identifier: String): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(identifier),
                this,
                changeQuickRedirect,
                false,
                7819,
                arrayOf<Class<*>>(String::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.identifier = identifier
            return this
        }

        fun baseUrl(baseUrl: String): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(baseUrl),
                this,
                changeQuickRedirect,
                false,
                7820,
                arrayOf<Class<*>>(String::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.baseUrl = baseUrl
            return this
        }

        fun webViewDelegateSet(webViewDelegateSet: WebViewDelegateSet): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(webViewDelegateSet),
                this,
                changeQuickRedirect,
                false,
                7821,
                arrayOf<Class<*>>(WebViewDelegateSet::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.webViewDelegateSet = webViewDelegateSet
            return this
        }

        /**
         * A null list and an empty list end up the same way: the config holds only the common
         * entries that build() adds.
         */
        fun userAgentExtra(userAgentExtra: List<String>?): Builder {
            this.userAgentExtra = userAgentExtra
            return this
        }

        fun allowOpenUnsafeUrl(allowOpenUnsafeUrl: Boolean): Builder {
            this.allowOpenUnsafeUrl = allowOpenUnsafeUrl
            return this
        }

        fun loadsImagesAutomatically(loadsImagesAutomatically: Boolean): Builder {
            this.loadsImagesAutomatically = loadsImagesAutomatically
            return this
        }

        fun offlineResourceAppId(offlineResourceAppId: String?): Builder {
            this.offlineResourceAppId = offlineResourceAppId
            return this
        }

        fun enableBuildInOfflinePackage(enableBuildInOfflinePackage: Boolean): Builder {
            this.enableBuildInOfflinePackage = enableBuildInOfflinePackage
            return this
        }

        fun abilityForWebSortRule(abilityForWebSortRule: IAbilityForWebSortRule?): Builder {
            this.abilityForWebSortRule = abilityForWebSortRule
            return this
        }

        /**
         * Unlike the other optional setters, this one takes a non-null value, so once set on a
         * Builder it cannot be cleared back to null.
         */
        fun whiteListConfig(whiteListConfig: WhiteListConfig): Builder {
            val result = PatchProxy.proxy(
                arrayOf<Any>(whiteListConfig),
                this,
                changeQuickRedirect,
                false,
                7822,
                arrayOf<Class<*>>(WhiteListConfig::class.java),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.whiteListConfig = whiteListConfig
            return this
        }

        fun cacheMode(cacheMode: Int?): Builder {
            this.cacheMode = cacheMode
            return this
        }

        fun webViewLifecycleV2(webViewLifecycleV2: Boolean): Builder {
            this.webViewLifecycleV2 = webViewLifecycleV2
            return this
        }

        fun cookieChangeConfig(cookieChangeConfig: CookieChangeConfig?): Builder {
            this.cookieChangeConfig = cookieChangeConfig
            return this
        }

        fun h5LoadSucceedCheck(h5LoadSucceedCheck: Boolean): Builder {
            this.h5LoadSucceedCheck = h5LoadSucceedCheck
            return this
        }

        fun alwaysHideTitleBar(alwaysHideTitleBar: Boolean): Builder {
            this.alwaysHideTitleBar = alwaysHideTitleBar
            return this
        }

        /**
         * 在调用方的UserAgent项前后加上设备、客户端类型、版本与业务形态标识
         */
        private fun addCommonUserAgent(
            builder: Builder,
            userAgentExtra: List<String>?
        ): List<String> {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(builder, userAgentExtra),
                this,
                changeQuickRedirect,
                false,
                7824,
                arrayOf<Class<*>>(Builder::class.java, MutableList::class.java),
                MutableList::class.java
            )
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<String>
            }
            // Works on a fresh list, so the caller's list is never modified. A null list adds no
            // items.
            val userAgentList = ArrayList<String>()
            if (userAgentExtra != null) {
                userAgentList.addAll(userAgentExtra)
            }
            // The device entry joins status bar height and density with '_'. For example, a height
            // of 72 and a density of 3.0 give zzDevice/1_72_3.0. It is inserted at index 0, ahead
            // of the caller's items.
            userAgentList.add(
                0,
                StringBuilder("zzDevice/1_")
                    .append(
                        StatusBarUtils.getStatusBarHeight(
                            application!!
                        )
                    ).append('_').append(
                        application!!.getResources().getDisplayMetrics().density
                    ).toString()
            )
            // Each add(0, ...) pushes the earlier entries right, so the order ends as version,
            // type, device, caller items, then app. For example, extras [a], versionName 1.0, t x
            // and identifier y give [zzVersion/1.0, zzT/x, zzDevice/1_72_3.0, a, zzApp/y].
            userAgentList.add(0, "zzT/" + builder.t)
            userAgentList.add(0, "zzVersion/" + builder.versionName)
            // This entry is appended after the caller's items. When build() calls this method, its
            // earlier !! arguments have already checked t, versionName, identifier and
            // application, so none of these entries can read null.
            userAgentList.add("zzApp/" + builder.identifier)
            return userAgentList
        }

        /**
         * Needs every required setter to have been called first. The result reflects the Builder's
         * current fields, so building again after more setter calls gives a config with the new
         * values.
         */
        fun build(): WebViewConfig {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7823,
                arrayOf<Class<*>>(),
                WebViewConfig::class.java
            )
            if (result.isSupported) {
                return result.result as WebViewConfig
            }
            // Arguments are evaluated left to right, so the first unset required field throws
            // NullPointerException before addCommonUserAgent runs. versionCode is never checked
            // and stays 0 if unset.
            return WebViewConfig(
                application!!,
                versionCode,
                versionName!!,
                debug!!,
                t!!,
                identifier!!,
                baseUrl!!,
                webViewDelegateSet!!,
                addCommonUserAgent(
                    this,
                    userAgentExtra
                ),
                allowOpenUnsafeUrl,
                loadsImagesAutomatically,
                offlineResourceAppId,
                enableBuildInOfflinePackage,
                abilityForWebSortRule,
                whiteListConfig,
                cacheMode,
                webViewLifecycleV2,
                cookieChangeConfig,
                h5LoadSucceedCheck,
                alwaysHideTitleBar
            )
        }

        /**
         * The Builder's PatchProxy calls read this static field. While it is null, each Builder
         * method runs its own body.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This field belongs to the outer class and is separate from the Builder's own one. A redirect
     * assigned here does not reach the Builder's methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
