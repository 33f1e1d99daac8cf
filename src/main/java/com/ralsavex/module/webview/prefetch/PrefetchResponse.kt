/*
 * PrefetchResponse is an immutable holder for a prefetch result: a status code, an optional
 * message, and headers and a body that default to null.
 */
package com.ralsavex.module.webview.prefetch

import com.meituan.robust.ChangeQuickRedirect

/**
 * 预取请求的响应内容。
 */
class PrefetchResponse(val code: Int, val message: String?, val headers: Map<String, String>? = null, val body: String? = null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
