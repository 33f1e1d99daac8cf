/*
 * Keeps a web view client delegate and a chrome client delegate in a ViewModel, so they survive
 * configuration changes; both start null and are assigned from outside.
 */
package com.ralsavex.zztong.webview.wrapper.data

import androidx.lifecycle.ViewModel
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebChromeClientDelegate
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebViewClientDelegate

class WebViewClientViewModel : ViewModel(){

    @JvmField
    var webViewClientDelegate: ZZWebViewClientDelegate? = null

    @JvmField
    var webChromeClientDelegate: ZZWebChromeClientDelegate? = null

    /**
     * Throws a NullPointerException if the delegate has not been assigned before this call.
     */
    fun getWebViewClientDelegate(): ZZWebViewClientDelegate {
        return webViewClientDelegate!!
    }
}
