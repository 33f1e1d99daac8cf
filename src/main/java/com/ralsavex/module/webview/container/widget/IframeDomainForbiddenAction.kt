/*
 * Function object that takes a URL and its ValidateResult and passes both, with the layout's
 * WebView and host, to WebViewUtils.showDomainForbiddenPromptAndFinish.
 */
package com.ralsavex.module.webview.container.widget

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.util.WebViewUtils

/**
 * iframe黑名单拦截执行的方法
 */
class IframeDomainForbiddenAction(private val layout: WebContainerLayout) : (String, ValidateResult) -> Unit {

    /**
     * Does nothing while layout.host is null.
     */
    override fun invoke(url: String, validateResult: ValidateResult) {
        layout.host?.let { host ->
            WebViewUtils.showDomainForbiddenPromptAndFinish(
                host, layout.webView, url, validateResult
            )
        }
    }
}
