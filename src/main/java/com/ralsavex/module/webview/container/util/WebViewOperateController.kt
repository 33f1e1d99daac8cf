/*
 * Goes back in WebView history while skipping entries marked as replaced or as not worth returning
 * to, and closes the page when no suitable entry remains.
 */
package com.ralsavex.module.webview.container.util

import android.webkit.WebView
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost

object WebViewOperateController {

    fun goBack(host: JsContainerHost, webView: WebView) {
        val copyBackForwardList = webView.copyBackForwardList()
        val currentIndex = copyBackForwardList.currentIndex
        var startIndex = currentIndex - 1
        var currentItem = copyBackForwardList.getItemAtIndex(currentIndex)
        var currentItemUrl = currentItem?.url
        // Starting from the current entry, skips entries marked isReplaced=1; if entry 3 is
        // current and marked and entry 2 is not, startIndex ends at 1.
        while(!currentItemUrl.isNullOrEmpty() && currentItemUrl.contains("isReplaced=1")) {
            currentItem = copyBackForwardList.getItemAtIndex(startIndex)
            currentItemUrl = currentItem?.url
            startIndex --
        }
        while (startIndex >= 0) {
            val currentItem = copyBackForwardList.getItemAtIndex(startIndex)
            val currentItemUrl = currentItem?.url
            if (!currentItemUrl.isNullOrEmpty() && (currentItemUrl.contains("isGoBack=1") || currentItemUrl.startsWith("data:text/html"))) {
                if (startIndex == 0 && host.getHostActivity() != null) {
                    host.closeWebPage()
                    return
                }
                startIndex --
            } else {
                break
            }
        }
        if(startIndex < 0) {
            host.closeWebPage()
            return
        }
        // The offset is negative; a target of 1 from current 3 gives -2.
        webView.goBackOrForward(- currentIndex + startIndex)
    }
}
