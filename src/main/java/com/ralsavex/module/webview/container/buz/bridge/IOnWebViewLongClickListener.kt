package com.ralsavex.module.webview.container.buz.bridge

import android.webkit.WebView

/**
 * webView长按点击回调
 */
interface IOnWebViewLongClickListener {

    /**
     * webView长按点击回调
     * @param webView WebView
     * @return Result 点击结果
     */
    fun onWebViewLongClick(webView: WebView): Result

    /**
     * Result of a long press; intercept and consumed are reported separately.
     */
    data class Result(
            val intercept: Boolean,
            val consumed: Boolean
    )
}
