/*
 * Parses a url with ZZRouter and navigates to it, first logging the parsed params under tag "zjr".
 */
package com.ralsavex.zztong.common.util

import android.content.Context
import com.obralix.zljutils.ZljUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zzrouter.core.ZZRouter

object ZzTongRouteUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun navigateToRoute(context: Context, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 16210, arrayOf<Class<*>>(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // This parse result is used only for logging. Navigation uses the separate parse result on
        // the next line.
        ZljUtils.getLogUtil().d("zjr", ZZRouter.parseUrl(url).params.toString())
        val navigationBus = ZZRouter.parseUrl(url)
        ZljUtils.getLogUtil().d("zjr", navigationBus.params.toString())
        navigationBus.navigation(context)
    }
}
