/*
 * Decides from a URL's query string whether the page asks for login; the parameter name is matched
 * ignoring case.
 */
package com.ralsavex.module.webview.common.buz.login

import android.net.Uri

import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase

object WebViewLoginHelper {

    private const val NEED_LOGIN = "needlogin"

    private const val NEED_LOGIN_TRUE = "1"

    fun needLogin(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        // Only the exact value "1" counts, so a null URL, a missing parameter or "true" all give
        // false.
        return NEED_LOGIN_TRUE == uri.safeGetQueryParameterIgnoreCase(NEED_LOGIN);
    }
}
