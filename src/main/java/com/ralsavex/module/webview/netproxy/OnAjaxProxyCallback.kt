/*
 * Callback for a proxied Ajax request, which reports either a response or an error.
 */
package com.ralsavex.module.webview.netproxy

/**
 * Ajax代理请求结果回调
 */
interface OnAjaxProxyCallback {

    fun onResponse(
        code: Int, message: String?, headers: Map<String, String>? = null, body: String? = null
    )

    fun onError(code: Int, message: String?)

}
