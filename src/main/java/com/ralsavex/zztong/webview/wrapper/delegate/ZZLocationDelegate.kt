/*
 * Supplies the web container's latitude and longitude; unless a Robust patch answers first,
 * getLatLng returns a fixed pair of zeros.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.delegate.ILocationDelegate

class ZZLocationDelegate : ILocationDelegate {

    override fun getLatLng(): Array<Double?>? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17296, arrayOf(), Array<Double>::class.java)
        if (proxy.isSupported) {
            // The patch's result is cast unchecked, so it has to be an Array of Double or null.
            return proxy.result as Array<Double?>?
        }
        return arrayOf(0.0, 0.0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
