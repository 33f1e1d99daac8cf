/*
 * The interface overrides the loading and error hooks of WebContainerHost. Each override first
 * offers the call to PatchProxy, with the host itself as the first argument, and when the redirect
 * does not handle it, runs WebContainerHost's own implementation of the same hook.
 */
package com.ralsavex.module.webview.container.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * WebView 容器的宿主
 */
interface WebViewContainerHost : WebContainerHost {

    /**
     * There is no instance field to pass, so the host goes in the argument array, with a null
     * target and the static flag set to true. This matches the parameter types, which start with
     * WebViewContainerHost.
     */
    override fun isLoadingShown(tag: String?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(this, tag),
            null,
            changeQuickRedirect,
            true,
            8834,
            arrayOf(WebViewContainerHost::class.java, String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // super<WebContainerHost> names the parent interface explicitly, so the parent's
        // implementation runs with the same tag.
        return super<WebContainerHost>.isLoadingShown(tag)
    }

    override fun showLoading(style: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(this, style),
                null,
                changeQuickRedirect,
                true,
                8833,
                arrayOf(WebViewContainerHost::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super<WebContainerHost>.showLoading(style)
    }

    override fun hideLoading(tag: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(this, tag),
                null,
                changeQuickRedirect,
                true,
                8835,
                arrayOf(WebViewContainerHost::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super<WebContainerHost>.hideLoading(tag)
    }

    override fun showError(tag: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(this, tag),
                null,
                changeQuickRedirect,
                true,
                8836,
                arrayOf(WebViewContainerHost::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super<WebContainerHost>.showError(tag)
    }

    /**
     * This redirect is separate from the one in WebTitleBar, and nothing shown here assigns it.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
