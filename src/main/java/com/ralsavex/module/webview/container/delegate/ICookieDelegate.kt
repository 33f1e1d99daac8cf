/*
 * Declares how the host app gives, for each URL, the cookies to clear and the cookies to sync;
 * cookieRemoveLatLon returns false unless an implementer overrides it.
 */
package com.ralsavex.module.webview.container.delegate

import com.ralsavex.module.webview.container.buz.cookie.data.ClearCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.SyncCookieData

open interface ICookieDelegate {
    fun cookieRemoveLatLon(): Boolean {
        val on = false
        return on
    }

    fun getClearCookies(url: String, urlCurrentCookie: String?, commonData: Map<String, String>): ClearCookieData

    fun getSyncCookies(url: String, commonData: Map<String, String>): SyncCookieData
}
