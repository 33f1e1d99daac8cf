/*
 * Supplies extra headers for OkHttp requests whose host ends in .vendor.example or
 * .vendor-office.example, taking them from NetworkHeaderManager.headerMap(). Other hosts get null,
 * and InitOkHttp registers this interceptor.
 */
package com.ralsavex.zztong.module.network

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.HeaderInterceptor
import com.ralsavex.zztong.module.network.header.NetworkHeaderManager
import okhttp3.Request

class HttpCookieInterceptor :HeaderInterceptor() {

    override fun addHeaders(request: Request): Map<String, String>? {
        val result = PatchProxy.proxy(arrayOf(request), this, changeQuickRedirect, false, 16280,
            arrayOf(Request::class.java), MutableMap::class.java)
        // A patch reached through changeQuickRedirect can return its own map and skip the host
        // check.
        if (result.isSupported) {
            return result.result as MutableMap<String, String>?
        }
        val host = request.url.host
        // The leading dot means api.vendor.example matches but the bare vendor.example does not.
        return if (host.endsWith(".vendor.example") || host.endsWith(".vendor-office.example")) {
            NetworkHeaderManager.headerMap()
        } else null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
