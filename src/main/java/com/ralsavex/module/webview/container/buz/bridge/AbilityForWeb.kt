/*
 * Specializes the JS ability base for web containers. attach narrows the given container to
 * WebContainerLayout, stores it, then passes it to the base attach. Two accessors return the
 * base's jsContainerHost as a host interface, or null when the host does not implement it. The
 * newer accessor fails fast in debug builds.
 */
package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.widget.WebContainerHost
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.container.widget.WebViewContainerHost

/**
 * 继承自[AbilityForJs]，绑定在[WebContainerLayout]上的能力
 */
open class AbilityForWeb : AbilityForJs() {
    /**
     * 绑定的[WebContainerLayout]
     */
    lateinit var webContainer: WebContainerLayout
        private set

    override fun attach(jsContainer: IJsContainer) {
        // This cast is unchecked, so any other IJsContainer throws ClassCastException here before
        // webContainer is set.
        jsContainer as WebContainerLayout
        webContainer = jsContainer
        super.attach(webContainer)
    }

    /**
     * 获取[WebContainerHost]
     */
    @Deprecated("use getWebViewContainerHost", replaceWith = ReplaceWith("getWebViewContainerHost()"))
    fun getHost(): WebContainerHost? {
        return jsContainerHost as? WebContainerHost
    }

    /**
     * 获取[WebViewContainerHost]，调试模式下宿主未实现该接口时抛出异常
     */
    fun getWebViewContainerHost(): WebViewContainerHost? {
        val jsContainerHost = jsContainerHost
        // Debug builds throw for a non-null host of the wrong type; release builds skip the check
        // and return null.
        if (WebContainer.isDebug && jsContainerHost != null && jsContainerHost !is WebViewContainerHost) {
            throw ClassCastException("${jsContainerHost::class.java.name}需要实现WebViewContainerHost接口，如果正在实现WebContainerHost接口，请使用WebViewContainerHost代替它")
        }
        return jsContainerHost as? WebViewContainerHost
    }
}
