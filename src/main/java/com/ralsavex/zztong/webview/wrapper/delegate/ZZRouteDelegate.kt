/*
 * Opens a route for the web container through ZZRouter: the URL is parsed into a navigator, each
 * entry of the optional parameter map is added to it, and navigation then starts from the given
 * context.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.buz.delegate.IRouteDelegate
import com.ralsavex.zzrouter.core.ZZRouter

class ZZRouteDelegate : IRouteDelegate {
    override fun jumpTo(context: Context, routeUrl: String, routeParam: Map<String, String>?) {
        if (PatchProxy.proxy(arrayOf(context, routeUrl, routeParam), this, changeQuickRedirect, false, 17305, arrayOf(Context::class.java, String::class.java, MutableMap::class.java), Void.TYPE).isSupported) {
            return
        }
        val zzNavigatorBus = ZZRouter.parseUrl(routeUrl)
        // A null map skips this step, and the URL is navigated as parsed.
        routeParam?.forEach { (key, value) ->
            zzNavigatorBus.putParams(key, value)
        }

        zzNavigatorBus.navigation(context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
