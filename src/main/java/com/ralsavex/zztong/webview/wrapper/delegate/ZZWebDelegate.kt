/*
 * Adapts the web container's URL and user-agent hooks: appendUrl passes a URL to the
 * WebViewUrlProcessingLine given at construction, while onInitUserAgent only offers its argument
 * to the Robust patch hook.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.delegate.IWebDelegate
import com.ralsavex.module.webview.container.widget.WebContainerHost
import com.ralsavex.zztong.webview.wrapper.urlprocess.WebViewUrlProcessingLine

class ZZWebDelegate(val urlProcessingLine: WebViewUrlProcessingLine) : IWebDelegate {

    override fun appendUrl(host: WebContainerHost, url: String): String {
        val proxy = PatchProxy.proxy(arrayOf(host, url), this, changeQuickRedirect, false, 17334, arrayOf(WebContainerHost::class.java, String::class.java), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        var processedUrl: String = url

        // The processing line works against the hosting fragment, so when the host has none, the
        // URL is returned exactly as passed in.
        val fragment = host.getHostFragment()

        if (fragment != null) {
            processedUrl = urlProcessingLine.processUrl(fragment, processedUrl)
        }

        return processedUrl
    }

    override fun onInitUserAgent(userAgent: String) {
        // There is no default behaviour here: the user agent is ignored unless a patch takes the
        // call.
        if (PatchProxy.proxy(arrayOf(userAgent), this, changeQuickRedirect, false, 17333, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
