/*
 * Wraps a WebView's client callbacks so that each one goes first to the layout's own handling,
 * then to an optional replaceable WebViewClientDelegate, and finally, for page start, page finish
 * and history updates, to every registered PageLoadObserver. Every callback catches Throwable and
 * reports it through WebContainer.reportWebException, so a failing handler does not break page
 * loading. Observer failures are rethrown only when WebContainer.isDebug() is true. Request
 * interception tries the delegate before the ZZWebResource interceptor, and link navigation the
 * WebView would do itself is redirected into webContainerLayout.loadUrlNoChangeUrl.
 */
package com.ralsavex.module.webview.container.helper

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi


import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate
import com.ralsavex.module.webview.container.util.WebViewUtils
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.zzwebresource.ZZWebResource

/**
 * 对自定义WebView中的WebViewClient进行包装，做容错处理
 *
 *
 *
 * 包装后的WebViewClient会把回调分发给
 * <br>1. 默认的处理(仅有有限的默认处理)
 * <br>2. WebViewClientDelegate-可以替换的默认处理
 * <br>3. PageLoadObserver-页面加载的观察者
 *
 * @param webContainerLayout 关联layout
 */
class WebViewClientWrapper(private val webContainerLayout: WebContainerLayout) : WebViewClient() {
    /**
     * WebView的WebViewClient其他处理
     */
    private var delegate: WebViewClientDelegate? = null

    /**
     * A HashSet, so adding the same observer twice registers it once, and notification order is
     * not defined.
     */
    private val pageLoadObservers = HashSet<PageLoadObserver>()

    fun addPageLoadObserver(observer: PageLoadObserver) {
        pageLoadObservers.add(observer)
    }

    /**
     * Only observers get history updates; the delegate is not called here.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        try {
            // toSet() iterates over a copy, so an observer may add or remove observers during the
            // callback without disturbing the loop; an observer that throws stops the remaining
            // ones from being notified.
            pageLoadObservers.toSet().forEach {
                it.doUpdateVisitedHistory(view, url, isReload)
            }
        } catch (t: Throwable) {
            // In debug builds observer errors surface as crashes; otherwise they are only
            // reported.
            if (WebContainer.isDebug()) {
                throw t
            }
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    fun getDelegate(): WebViewClientDelegate? {
        return delegate
    }

    /**
     * 没有做点击时间拦截，请使用[shouldOverrideUrlLoading]作为点击拦截
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        // The layout and delegate work sits in its own try block, separate from the observer loop
        // below, so a failure here still lets observers hear about the finished page.
        try {
            // 注入WebView初始化时间戳到已加载的网页
            webContainerLayout.injectWebViewInitTimestamp()
            // 关闭骨架屏的显示
            webContainerLayout.hideSkeleton()
            // 关闭进度的展示
            webContainerLayout.progressVisible = false
            // With a null host the elvis yields false, so hideLoading is skipped.
            if (webContainerLayout.host?.isLoadingShown(null) ?: false) {
                webContainerLayout.host?.hideLoading(null)
            }
            // 关闭打开不再自动加载图片的开关
            webView?.settings?.apply {
                // Turns image loading back on only where it is currently off, so a page whose
                // images were held back while loading shows them once it has finished.
                if (!loadsImagesAutomatically) {
                    loadsImagesAutomatically = true
                }
                if (blockNetworkImage) {
                    blockNetworkImage = false
                }
            }
            delegate?.onPageFinished(webContainerLayout, url)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
        try {
            pageLoadObservers.toSet().forEach {
                it.onPageFinished(webView, url)
            }
        } catch (t: Throwable) {
            if (WebContainer.isDebug()) {
                throw t
            }
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // Layout and delegate run before observers, the same order as onPageFinished, each group
        // in its own try block.
        super.onPageStarted(webView, url, favicon)
        try {
            // 判断是否关闭自动加载图片
            WebViewUtils.disableAutoLoadImageByUrl(webView, url)
            // 显示进度条
            webContainerLayout.progressVisible = true
            delegate?.onPageStarted(webContainerLayout, url, favicon)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
        try {
            pageLoadObservers.toSet().forEach {
                it.onPageStarted(webView, url, favicon)
            }
        } catch (t: Throwable) {
            if (WebContainer.isDebug()) {
                throw t
            }
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    /**
     * Only the delegate hears about this older error callback; observers are not notified and no
     * default handling runs.
     */
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        try {
            delegate?.onReceivedError(webContainerLayout, errorCode, description, failingUrl)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    /**
     * 服务端对页面的错误应答（如404）与加载失败一样交给delegate，由它只处理主页面的错误
     */
    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        try {
            // A missing response gives code 0 and the text "null null"; a 404 with reason "Not
            // Found" gives code 404 and "404 Not Found", reusing the same delegate method as load
            // failures.
            delegate?.onReceivedError(webContainerLayout, errorResponse?.statusCode ?: 0, "${errorResponse?.statusCode} ${errorResponse?.reasonPhrase}", request?.url?.toString())
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
        try {
            // The delegate alone decides on the SslErrorHandler; when it is null nothing here
            // calls proceed or cancel.
            delegate?.onReceivedSslError(webContainerLayout, handler, error)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    /**
     * 渲染进程退出时按delegate返回的策略处理，返回是否已处理
     */
    @TargetApi(26)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        var handled = false
        // With no delegate the ZZ default applies, so the layout handles the crash without
        // reloading.
        val config = delegate?.onRenderProcessGone(view) ?: WebViewClientDelegate.ON_RENDER_PROCESS_GONE_ZZ_DEFAULT
        // Any value matching none of the four constants leaves handled false, the same as the
        // system default case.
        when (config) {
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_SYSTEM_DEFAULT -> {
                handled = false
            }
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_ZZ_DEFAULT -> {
                handled = true
                webContainerLayout.onRenderProcessGone(view, detail, false)
            }
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_USER_DEFAULT -> {
                // Reports the crash as handled but leaves the layout untouched; the delegate is
                // expected to have dealt with it inside its own onRenderProcessGone.
                handled = true
            }
            WebViewClientDelegate.ON_RENDER_PROCESS_GONE_RELOAD_WEB_VIEW -> {
                handled = true
                webContainerLayout.onRenderProcessGone(view, detail, true)
            }
        }
        return handled
    }

    fun removePageLoadObserver(observer: PageLoadObserver) {
        pageLoadObservers.remove(observer)
    }

    fun setDelegate(delegate: WebViewClientDelegate?) {
        this.delegate = delegate
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // The delegate's response wins; only a null from it falls through to the ZZWebResource
        // interceptor.
        var result: WebResourceResponse? = null
        try {
            result = delegate?.shouldInterceptRequest(webContainerLayout, request)
            if (result != null) {
                return result
            }
            result = ZZWebResource.resources().interceptor().shouldInterceptRequest(webView, request)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
            // On any error null is returned, which lets the WebView load the resource itself.
            result = null
        }
        return result
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // A delegate that throws counts as not intercepting, so the layout still loads the URL.
        var intercepted = false
        try {
            intercepted = delegate?.shouldOverrideUrlLoading(webContainerLayout, url) ?: false
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
            intercepted = false
        }
        // When the delegate declines, the layout performs the load with a Referer header set to
        // its current URL, and true is returned so the WebView does not also navigate. For
        // example, with the delegate returning false for a link, the layout loads that link itself
        // and the method returns true.
        if (!intercepted) {
            if (url == null) {
                // A null URL is the one case left to the WebView.
                return false
            }
            webContainerLayout.loadUrlNoChangeUrl(url, mutableMapOf("Referer" to webContainerLayout.getUrl()))
        }
        return true
    }

    /**
     * This newer error variant is also delegate-only, with no observer notification.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        try {
            delegate?.onReceivedError(webContainerLayout, request, error)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        var result: WebResourceResponse? = null
        try {
            // Same order as the request-based overload: delegate first, then the ZZWebResource
            // interceptor, null on error.
            result = delegate?.shouldInterceptRequest(webContainerLayout, url)
            if (result != null) {
                return result
            }
            result = ZZWebResource.resources().interceptor().shouldInterceptRequest(webView, url)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
            result = null
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        var intercepted = false
        try {
            intercepted = delegate?.shouldOverrideUrlLoading(webContainerLayout, request) ?: false
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
            intercepted = false
        }
        if (!intercepted) {
            // A null request or request URL yields false, so the WebView handles it; otherwise the
            // flow matches the String overload.
            val url = request?.url?.toString()
            if (url == null) {
                return false
            }
            webContainerLayout.loadUrlNoChangeUrl(url, mutableMapOf("Referer" to webContainerLayout.getUrl()))
        }
        return true
    }
}
