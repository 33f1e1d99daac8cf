package com.ralsavex.module.webview.container.delegate

import android.graphics.Bitmap
import android.webkit.WebView

import com.meituan.robust.ChangeQuickRedirect

/**
 * Every callback is empty by default, so subclasses override only the events they need.
 */
open class PageLoadObserver {
    /**
     * 页面开始加载
     *
     * @param view    WebView实例
     * @param url     当前加载的链接地址
     * @param favicon favicon
     */
    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    /**
     * 页面结束加载
     *
     * @param view WebView实例
     * @param url  当前加载的链接地址
     */
    open fun onPageFinished(view: WebView?, url: String?) {}

    /**
     * Notify the host application that an application's visited history has changed.
     * It is intended that browser applications use this information for coloring visited links.
     * There is no guarantee that this method will be called when the visited history is changed
     * because of a redirect. More cases will be added in future versions of this API to accommodate
     * this. The following is a list of one or more future cases where this callback shall be guaranteed
     * to be fired: 1.Navigate back to a page 2.Navigate forward to a page 3.Subframe navigations
     * 4.Navigations from Javascript or other out-of-band page loading methods (ie. history.pushState)
     * 5.Any reload
     *
     * @param view       The WebView that is initiating the callback.
     * @param url        The url of the page.
     * @param isReload   True if this url is being reloaded.
     */
    open fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {}

    /**
     * This is the patch hook field, null until a patch sets it. Nothing else in this class reads
     * it.
     */
    companion object {
        @JvmField
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
