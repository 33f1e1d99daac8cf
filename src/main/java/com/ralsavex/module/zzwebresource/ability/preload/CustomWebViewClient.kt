/*
 * Logs what a preload WebView fetches and destroys that WebView once its page finishes. Each
 * callback first asks PatchProxy whether to take over, and returns early if it does.
 */
package com.ralsavex.module.zzwebresource.ability.preload

import android.webkit.WebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.ralsavex.module.zzwebresource.common.log.Logger

@NBSInstrumented
class CustomWebViewClient : NBSWebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        if(PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 9355, arrayOf(WebView::class.java, String::class.java), Void.TYPE).isSupported) return
        Logger.d("[ResourcePreload] onLoadResource url=$url")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // super runs before the PatchProxy check, so the parent's handling happens even when the
        // rest of this method is taken over.
        if(PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect,false, 9354, arrayOf(WebView::class.java, String::class.java), Void.TYPE ).isSupported) return
        Logger.d("[ResourcePreload] onPageFinished url=$url")
        if (view != null) {
            // 预加载完成后释放 WebView，释放过程中的异常忽略
            try {
                view.stopLoading()
                // A blank page replaces the loaded one before pause and destroy. Once destroyed,
                // the view must not be used again.
                NBSWebLoadInstrument.loadUrl(view, "about:blank")
                view.onPause()
                view.destroyDrawingCache()
                view.destroy()
            } catch (e: Throwable) {
            }
        }
    }

    companion object {
        /**
         * Starts as null and is passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
