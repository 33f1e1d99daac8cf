/*
 * Loads one page into a WebView that is never attached to the screen, at most once per process and
 * only when PreloadStrategy allows it. The WebView gets a CustomWebViewClient, which destroys it
 * after the page finishes, so no reference is kept here.
 */
package com.ralsavex.module.zzwebresource.ability.preload

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.ralsavex.module.zzwebresource.catcher.Catcher
import com.ralsavex.module.zzwebresource.common.log.Logger
import com.ralsavex.module.zzwebresource.common.utils.AppUtils
import com.ralsavex.module.zzwebresource.common.utils.PreloadStrategy

/**
 * 预加载 WebView
 */
@NBSInstrumented
object ResourcePreload {

    const val TAG = "ResourcePreload"

    private var loaded = false

    @JvmStatic
    @SuppressLint("SetJavaScriptEnabled")
    fun load() {
        if(PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 9356, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        //满足一定的策略时再预加载
        if (!PreloadStrategy.allowLoad()) return
        // loaded is set before the WebView is created, so a failure while creating or loading
        // still blocks any later attempt in this process.
        if (loaded) return
        loaded = true
        // The current time in milliseconds is appended as the time parameter, so each preload gets
        // its own URL.
        val url = StringBuilder("https://m.marketplace.example/common/PreDNS/index.html?time=")
            .append(System.currentTimeMillis())
            .toString()
        Logger.d("[$TAG] preload url:$url")
        try {
            val webView = WebView(AppUtils.getAppContext())
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            NBSWebLoadInstrument.setWebViewClient(webView, CustomWebViewClient())
            NBSWebLoadInstrument.loadUrl(webView, url)
        } catch (e: Throwable) {
            // Any throwable, including one from WebView construction, goes to Catcher instead of
            // reaching the caller.
            Catcher.exceptionCatcher().onCatchException("[$TAG] error", e)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
