/*
 * Holds the one process-wide WebViewConfig and hands out its delegate set. init() must run before
 * delegate(). init() stores the config, then starts the web container, page stack tracking and
 * page-show prerender using the config's application.
 */
package com.ralsavex.module.webview.common.init

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.ability.app.callback.PageStackAbility
import com.ralsavex.module.webview.common.buz.delegate.WebViewDelegateSet
import com.ralsavex.module.webview.container.WebContainer

/**
 * WebView全局变量
 */
object WebViewGlobal {

    /**
     * Because this is lateinit, calling delegate() before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pluginConfig: WebViewConfig

    fun delegate(): WebViewDelegateSet {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            7826,
            arrayOf<Class<*>>(),
            WebViewDelegateSet::class.java
        )
        if (result.isSupported) {
            return result.result as WebViewDelegateSet
        }
        return pluginConfig.delegateSet
    }

    /**
     * 初始化全局配置
     */
    fun init(config: WebViewConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 7825,
                arrayOf<Class<*>>(WebViewConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        // The config is stored before the other initializers run. Calling init() again replaces
        // it.
        pluginConfig = config
        WebContainer.init(config)
        PageStackAbility.init(config.application)
        PageShowPrerender.init(config.application)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
