/*
 * Passes ten app delegates to the library base class constructor in a fixed order; the web
 * delegate receives a new WebViewUrlProcessingLine.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.ralsavex.zztong.webview.wrapper.urlprocess.WebViewUrlProcessingLine

class WebViewDelegateSet : com.ralsavex.module.webview.common.buz.delegate.WebViewDelegateSet(
    ZZToastDelegate(),
    ZZLogDelegate(),
    ZZExceptionDelegate(),
    ZZBuryingPointDelegate(),
    ZZWebDelegate(WebViewUrlProcessingLine()),
    ZZCookieDelegate(),
    ZZPpuDelegate(),
    ZZLocationDelegate(),
    ZZRouteDelegate(),
    ZZReqHeaderDelegate()
)
