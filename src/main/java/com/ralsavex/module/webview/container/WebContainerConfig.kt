/*
 * Holds the settings a web container is set up with, and offers two ways to make them: calling the
 * constructor directly, or chaining setters on the nested Builder and then calling build(). The
 * Builder keeps every value in its own mutable fields and checks nothing until build(), which
 * requires the mandatory values and passes them all to the constructor in order. Each build() call
 * reads the Builder's current fields and returns a new config, so one Builder can produce several
 * configs.
 */
package com.ralsavex.module.webview.container

import android.app.Application
import com.ralsavex.module.webview.container.buz.bridge.sort.IAbilityForWebSortRule
import com.ralsavex.module.webview.container.buz.cookie.CookieChangeConfig
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet

/**
 * The class is open and delegateSet is an open val, so a subclass can override the delegate set.
 * Fields marked internal can be read only inside this module.
 */
open class WebContainerConfig(
        val application: Application,
        val versionName: String,
        val debug: Boolean,
        val t: String,
        val identifier: String,
        val baseUrl: String,
        val userAgentExtra: List<String>? = null,
        val allowOpenUnsafeUrl: Boolean = false,
        val loadsImagesAutomatically: Boolean = true,
        val offlineResourceAppId: String? = null,
        val enableBuildInOfflinePackage: Boolean = true,
        open val delegateSet: WebContainerDelegateSet,
        val abilityForWebSortRule: IAbilityForWebSortRule? = null,
        var whiteListConfig: WhiteListConfig? = null,
        val cacheMode: Int? = null,
        internal val webViewLifecycleV2: Boolean = false,
        val cookieChangeConfig: CookieChangeConfig? = null,
        internal val h5LoadSucceedCheck: Boolean = false,
        internal val alwaysHideTitleBar: Boolean = false
) {
    /**
     * Each setter stores its argument and returns this same Builder so calls can be chained. No
     * value is checked until build().
     */
    class Builder {
        /**
         * A null in the application, versionName, debug, t, identifier, baseUrl or delegate field
         * means it has not been set yet. build() requires all seven.
         */
        private var application: Application? = null
        private var versionName: String? = null
        private var debug: Boolean? = null
        private var t: String? = null
        private var identifier: String? = null
        private var baseUrl: String? = null
        private var userAgentExtra: List<String>? = null
        /**
         * These defaults match the constructor defaults, so a setter that is never called gives
         * the same result as leaving that constructor argument out.
         */
        private var allowOpenUnsafeUrl: Boolean = false
        private var loadsImagesAutomatically: Boolean = true
        private var offlineResourceAppId: String? = null
        private var enableBuildInOfflinePackage: Boolean = true
        private var delegate: WebContainerDelegateSet? = null
        private var abilityForWebSortRule: IAbilityForWebSortRule? = null
        private var whiteListConfig: WhiteListConfig? = null
        private var cacheMode: Int? = null
        private var webViewLifecycleV2: Boolean = false
        private var cookieChangeConfig: CookieChangeConfig? = null
        private var h5LoadSucceedCheck: Boolean = false
        private var alwaysHideTitleBar: Boolean = false

        fun application(application: Application): Builder {
            this.application = application
            return this
        }

        fun versionName(versionName: String): Builder {
            this.versionName = versionName
            return this
        }

        fun debug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun t(t: String): Builder {
            this.t = t
            return this
        }

        fun identifier(identifier: String): Builder {
            this.identifier = identifier
            return this
        }

        fun baseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun userAgentExtra(userAgentExtra: List<String>?): Builder {
            this.userAgentExtra = userAgentExtra
            return this
        }

        /**
         * Still stored and passed through to the config as before.
         */
        @Deprecated(message = "use WhiteListConfig instead")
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

        fun delegate(delegate: WebContainerDelegateSet): Builder {
            this.delegate = delegate
            return this
        }

        fun abilityForWebSortRule(abilityForWebSortRule: IAbilityForWebSortRule?): Builder {
            this.abilityForWebSortRule = abilityForWebSortRule
            return this
        }

        /**
         * Takes a non-null value, so once a white list has been set it cannot be cleared back to
         * null through the Builder.
         */
        fun whiteListConfig(whiteListConfig: WhiteListConfig): Builder {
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
         * Each required field is force-unwrapped with !!, so a missing one throws
         * NullPointerException here rather than producing a partial config. For example, skipping
         * debug(...) fails even though every other value is set, because debug has no default in
         * the Builder.
         */
        fun build(): WebContainerConfig {
            val application = this@Builder.application!!
            val versionName = this@Builder.versionName!!
            val debug = this@Builder.debug!!
            val t = this@Builder.t!!
            val identifier = this@Builder.identifier!!
            val baseUrl = this@Builder.baseUrl!!
            val userAgentExtra = this@Builder.userAgentExtra
            val allowOpenUnsafeUrl = this@Builder.allowOpenUnsafeUrl
            val loadsImagesAutomatically = this@Builder.loadsImagesAutomatically
            val offlineResourceAppId = this@Builder.offlineResourceAppId
            val enableBuildInOfflinePackage = this@Builder.enableBuildInOfflinePackage
            // The delegate set is read under a different local name and becomes the config's
            // delegateSet.
            val callCustomEntity = this@Builder.delegate!!
            val abilityForWebSortRule = this@Builder.abilityForWebSortRule
            val whiteNameListConfig = this@Builder.whiteListConfig
            val cacheMode = this@Builder.cacheMode
            val webViewLifecycleV2 = this@Builder.webViewLifecycleV2
            val cookieChangeConfig = this@Builder.cookieChangeConfig
            val h5LoadSucceedCheck = this@Builder.h5LoadSucceedCheck
            val alwaysHideTitleBar = this@Builder.alwaysHideTitleBar
            // The arguments are positional and must follow the constructor's parameter order.
            // Several neighbouring parameters share a type (Boolean or String), so swapping two of
            // them would still compile but would silently assign the wrong settings.
            return WebContainerConfig(application, versionName, debug, t, identifier, baseUrl, userAgentExtra, allowOpenUnsafeUrl,
                    loadsImagesAutomatically, offlineResourceAppId, enableBuildInOfflinePackage, callCustomEntity, abilityForWebSortRule,
                    whiteNameListConfig, cacheMode, webViewLifecycleV2, cookieChangeConfig, h5LoadSucceedCheck, alwaysHideTitleBar)
        }
    }

}
