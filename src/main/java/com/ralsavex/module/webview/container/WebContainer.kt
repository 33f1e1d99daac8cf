/*
 * Holds one process-wide WebContainerConfig and exposes each of its settings through an accessor
 * that falls back to a fixed default while no config has been set. Most methods first call
 * PatchProxy.proxy and return the patch's result when it reports isSupported, skipping their own
 * body. init stores the config and then, in order, sets up the KV cache, the offline resource
 * module, the bridges, the WebView package check, the GPU cache fix, the whitelist refresh on
 * re-init, cookie monitoring and the FE config and cookie preloads. setWhiteListConfig and
 * application() need init to have run first.
 */
package com.ralsavex.module.webview.container

import android.app.Application
import android.webkit.WebSettings
import androidx.annotation.RestrictTo
import androidx.webkit.WebViewCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.apm.log.APMLogger
import com.ralsavex.module.webview.container.buz.bridge.WebBridgeManager
import com.ralsavex.module.webview.container.buz.bridge.sort.IAbilityForWebSortRule
import com.ralsavex.module.webview.container.buz.cookie.WebCookieChangeDetector
import com.ralsavex.module.webview.container.buz.cookie.WebCookieManager
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher
import com.ralsavex.module.zzwebresource.config.InitParams

/**
 * Web容器保存实例的地方
 *
 */
object WebContainer {
    /**
     * Built on first read of apmLogger with the name "webContainer"; the lazy block runs once
     * under Kotlin's default synchronized mode, so a patched result is also kept for later reads.
     */
    private val apmLoggerDelegate = lazy {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7921, emptyArray<Class<*>>(), APMLogger::class.java).let {
            if (it.isSupported) return@lazy it.result as APMLogger
        }
        APMLog.create("webContainer")
    }

    /**
     * Read by init to record a missing WebView package.
     */
    internal val apmLogger: APMLogger
        get() {
            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7900, emptyArray<Class<*>>(), APMLogger::class.java).let {
                if (it.isSupported) return it.result as APMLogger
            }
            return apmLoggerDelegate.value
        }

    fun application(): Application {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7902, emptyArray<Class<*>>(), Application::class.java).let {
            if (it.isSupported) return it.result as Application
        }
        // Needs init first; before that the !! throws NullPointerException instead of returning a
        // default like the other accessors.
        return webContainerConfig?.application!!
    }

    // 调试开关
    var isDebug: Boolean = false
        /**
         * Written only by init, from the config's debug flag, and by setDebugForInternalTool.
         */
        private set

    /**
     * The property's getter already compiles to isDebug() on the JVM, so this function is renamed
     * to isDebugMode to avoid a clashing signature.
     */
    @JvmName("isDebugMode")
    fun isDebug(): Boolean = isDebug

    /**
     * 上报容器内部异常
     */
    fun reportWebException(message: String, e: Throwable) {
        // Goes through delegate(), so before init the exception reaches a DefaultDelegateSet built
        // with a null config.
        delegate().exceptionDelegate.onException(message, e)
    }

    fun t(): String {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7903, emptyArray<Class<*>>(), String::class.java).let {
            if (it.isSupported) return it.result as String
        }
        // Like identifier(), versionName() and baseUrl(), returns an empty string before init or
        // when the config field is null.
        return webContainerConfig?.t ?: ""
    }

    // 标识符
    fun identifier(): String {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7904, emptyArray<Class<*>>(), String::class.java).let {
            if (it.isSupported) return it.result as String
        }
        return webContainerConfig?.identifier ?: ""
    }

    // 版本名称
    fun versionName(): String {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7905, emptyArray<Class<*>>(), String::class.java).let {
            if (it.isSupported) return it.result as String
        }
        return webContainerConfig?.versionName ?: ""
    }

    fun baseUrl(): String {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7906, emptyArray<Class<*>>(), String::class.java).let {
            if (it.isSupported) return it.result as String
        }
        return webContainerConfig?.baseUrl ?: ""
    }

    // 是否允许自动加载图片，默认是加载
    fun loadsImagesAutomatically(): Boolean {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7909, emptyArray<Class<*>>(), Boolean::class.java).let {
            if (it.isSupported) return it.result as Boolean
        }
        // Images load automatically unless a config turns it off.
        return webContainerConfig?.loadsImagesAutomatically ?: true
    }

    // 是否直接打开不合法的url
    fun allowOpenUnsafeUrl(): Boolean {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7908, emptyArray<Class<*>>(), Boolean::class.java).let {
            if (it.isSupported) return it.result as Boolean
        }
        return webContainerConfig?.allowOpenUnsafeUrl ?: false
    }

    // userAgent的扩展
    fun userAgentExtra(): List<String> {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7907, emptyArray<Class<*>>(), List::class.java).let {
            if (it.isSupported) return it.result as List<String>
        }
        // Without a config this returns defaultUserAgentExtra, which the code here leaves empty.
        return webContainerConfig?.userAgentExtra ?: defaultUserAgentExtra
    }

    // 获取H5白名单配置
    fun whiteListConfig(): WhiteListConfig? {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7912, emptyArray<Class<*>>(), WhiteListConfig::class.java).let {
            if (it.isSupported) return it.result as WhiteListConfig?
        }
        // Null before init or when the config carries no whitelist; setWhiteListConfig replaces
        // this value.
        return webContainerConfig?.whiteListConfig
    }

    // 是否总是隐藏标题栏
    fun alwaysHideTitleBar(): Boolean {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7913, emptyArray<Class<*>>(), Boolean::class.java).let {
            if (it.isSupported) return it.result as Boolean
        }
        return webContainerConfig?.alwaysHideTitleBar ?: false
    }

    // 委托集合
    fun delegate(): WebContainerDelegateSet {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7910, emptyArray<Class<*>>(), WebContainerDelegateSet::class.java).let {
            if (it.isSupported) return it.result as WebContainerDelegateSet
        }
        // When the config has no delegate set, or there is no config, a new DefaultDelegateSet is
        // created on every call rather than cached.
        return webContainerConfig?.delegateSet ?: DefaultDelegateSet(webContainerConfig)
    }

    /**
     * ability排序规则
     */
    fun abilityForWebSortRule(): IAbilityForWebSortRule? {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7911, emptyArray<Class<*>>(), IAbilityForWebSortRule::class.java).let {
            if (it.isSupported) return it.result as IAbilityForWebSortRule?
        }
        // Null means no sort rule was configured.
        return webContainerConfig?.abilityForWebSortRule
    }

    /**
     * h5加载成功的时候进行check
     * 默认为false （不检查）
     */
    fun h5LoadSucceedCheck(): Boolean {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7918, emptyArray<Class<*>>(), Boolean::class.java).let {
            if (it.isSupported) return it.result as Boolean
        }
        return webContainerConfig?.h5LoadSucceedCheck ?: false
    }

    // 缓存模式
    fun cacheMode(): Int {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7916, emptyArray<Class<*>>(), Int::class.java).let {
            if (it.isSupported) return it.result as Int
        }
        // Falls back to WebSettings.LOAD_DEFAULT.
        return webContainerConfig?.cacheMode ?: WebSettings.LOAD_DEFAULT
    }

    // 是否WebView生命周期改造V2
    fun webViewLifecycleV2(): Boolean {
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7917, emptyArray<Class<*>>(), Boolean::class.java).let {
            if (it.isSupported) return it.result as Boolean
        }
        return webContainerConfig?.webViewLifecycleV2 ?: false
    }

    /**
     * Limited to the same library group; the value it sets stays until the next init, which copies
     * config.debug over it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setDebugForInternalTool(debug: Boolean) {
        this.isDebug = debug
    }

    /**
     * 提供设置白名单的单独接口
     * @param[whitelistConfig] 新的白名单
     */
    fun setWhiteListConfig(
        whitelistConfig: WhiteListConfig,
        resetWhiteList: Boolean = false
    ) {
        PatchProxy.proxy(arrayOf<Any>(whitelistConfig, resetWhiteList), this, changeQuickRedirect, false, 7914, arrayOf<Class<*>>(WhiteListConfig::class.java, Boolean::class.java), Void.TYPE).let {
            if (it.isSupported) return
        }
        // Before init the new config is only logged at level 30 and dropped.
        if (webContainerConfig == null) {
            ZLog.printLog(30, "WebContainer must be initialized")
        } else {
            // Writes into the stored config object, then asks WhiteListManager to reload;
            // resetWhiteList is passed through unchanged.
            webContainerConfig?.whiteListConfig = whitelistConfig
            WhiteListManager.getInstance().refreshWhitelistConfig(resetWhiteList)
        }
    }

    /**
     * 初始化WebContainer
     */
    fun init(webContainerConfig: WebContainerConfig) {
        // If a patch handles init, none of the setup steps below run and the config stays
        // unchanged.
        PatchProxy.proxy(arrayOf<Any>(webContainerConfig), this, changeQuickRedirect, false, 7901, arrayOf<Class<*>>(WebContainerConfig::class.java), Void.TYPE).let {
            if (it.isSupported) return
        }
        // Read before the field is overwritten so a repeated init can be detected; only then is
        // the whitelist refreshed with resetWhiteList = true.
        val alreadyInit = this.webContainerConfig != null
        this.webContainerConfig = webContainerConfig
        // Set before ZZWebResource.init so that debug(isDebug) receives the new value.
        this.isDebug = webContainerConfig.debug

        // 初始化InternalKVCache
        InternalKVCacheUtils.init(webContainerConfig.application)

        // web离线包
        ZZWebResource.init(
            InitParams.create()
                .context(webContainerConfig.application)
                .debug(isDebug)
                .enableBuildInOfflinePackage(webContainerConfig.enableBuildInOfflinePackage)
                .appId(webContainerConfig.offlineResourceAppId)
                .buryingPointCatcher { pageType, actionType, params ->
                    delegate().buryingPointDelegate.onBuryingPoint(pageType, actionType, params)
                }
                .exceptionCatcher { message, e ->
                    delegate().exceptionDelegate.onException(message, e)
                }
                .logCatcher(object : ILogCatcher {
                    // Each ILogCatcher callback forwards to the logDelegate method of the same
                    // level; the throwable overloads pass the nullable throwable unchanged.
                    override fun onCatchDebugLog(tag: String, msg: String) {
                        PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 7926, arrayOf(String::class.java, String::class.java), Void.TYPE).let {
                            if (it.isSupported) return
                        }
                        delegate().logDelegate.onLogDebug(tag, msg)
                    }

                    override fun onCatchErrorLog(tag: String, msg: String) {
                        PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 7927, arrayOf(String::class.java, String::class.java), Void.TYPE).let {
                            if (it.isSupported) return
                        }
                        delegate().logDelegate.onLogError(tag, msg)
                    }

                    override fun onCatchErrorLog(tag: String, msg: String, throwable: Throwable?) {
                        PatchProxy.proxy(arrayOf(tag, msg, throwable), this, changeQuickRedirect, false, 7928, arrayOf(String::class.java, String::class.java, Throwable::class.java), Void.TYPE).let {
                            if (it.isSupported) return
                        }
                        delegate().logDelegate.onLogError(tag, msg, throwable)
                    }

                    override fun onCatchInfoLog(tag: String, msg: String) {
                        PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 7925, arrayOf(String::class.java, String::class.java), Void.TYPE).let {
                            if (it.isSupported) return
                        }
                        delegate().logDelegate.onLogInfo(tag, msg)
                    }

                    override fun onCatchWarnLog(tag: String, msg: String) {
                        PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 7923, arrayOf(String::class.java, String::class.java), Void.TYPE).let {
                            if (it.isSupported) return
                        }
                        delegate().logDelegate.onLogWarn(tag, msg)
                    }

                    override fun onCatchWarnLog(tag: String, msg: String, throwable: Throwable?) {
                        PatchProxy.proxy(arrayOf(tag, msg, throwable), this, changeQuickRedirect, false, 7924, arrayOf(String::class.java, String::class.java, Throwable::class.java), Void.TYPE).let {
                            if (it.isSupported) return
                        }
                        delegate().logDelegate.onLogWarn(tag, msg, throwable)
                    }

                })
                .build()
        )

        // 初始化Bridge
        WebBridgeManager.initBridge()

        // 检测WebView是否安装
        runCatching {
            // Returns null when no WebView package is found, which is logged as
            // "noneWebViewPackage"; runCatching drops any exception so init carries on with the
            // next steps.
            WebViewCompat.getCurrentWebViewPackage(webContainerConfig.application)
                ?: apmLogger.info("noneWebViewPackage")
        }

        // 修复WebView gpu cache相关的问题
        WebViewOpenUtils.fixWebViewGPUCacheCrash(webContainerConfig.application)
        // 如果旧的Container已经初始化完毕 (本次初始化是重复初始化), 则更新白名单规则
        if (alreadyInit) WhiteListManager.getInstance().refreshWhitelistConfig(
            resetWhiteList = true
        )
        // cookie监控
        webContainerConfig.cookieChangeConfig?.run {
            // Cookie change monitoring starts only when the config supplies a cookieChangeConfig.
            WebCookieChangeDetector.init(this)
        }
        // 预加载FE配置
        FeConfigManager.getConfig()
        // 预加载cookie
        WebCookieManager.preheat()
    }

    /**
     * Null until init; every config-backed accessor reads it, and a later init replaces it.
     */
    private var webContainerConfig: WebContainerConfig? = null

    // 默认的userAgentExtra
    private val defaultUserAgentExtra = mutableListOf<String>()
    const val TAG = "WebContainer"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
