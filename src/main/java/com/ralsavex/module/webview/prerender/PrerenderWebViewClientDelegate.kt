/*
 * Wraps WebViewClientDelegate so that losing the render process also switches prerendering off
 * globally. The base delegate's result is returned unchanged.
 */
package com.ralsavex.module.webview.prerender

import android.webkit.WebView
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate

class PrerenderWebViewClientDelegate : WebViewClientDelegate() {
    override fun onRenderProcessGone(view: WebView?): Int {
        val ret = super.onRenderProcessGone(view)
        // 当渲染进程被杀，立即关闭预加载
        WebPrerender.setEnable(false)
        return ret;
    }
}
