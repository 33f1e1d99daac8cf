/*
 * Gives the web container extra request headers; without a Robust patch, each call returns a new
 * empty HashMap, so callers may add to it without affecting later calls.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.delegate.IReqHeaderDelegate

class ZZReqHeaderDelegate : IReqHeaderDelegate {

    override fun getRequestHeaders(): MutableMap<String, String> {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17304, arrayOf(), MutableMap::class.java)
        if (proxy.isSupported) {
            return proxy.result as MutableMap<String, String>
        }
        return HashMap()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
