/*
 * Shows the host's native loading indicator when loadingStyle, read from the URI or else from the
 * arguments, equals "1".
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * desc : JS 加载样式，1-原生 Loading
 */

@AbilityGroupForWeb
@Suppress("unused")
class LoadingStyleAbility : AbilityForWeb() {

    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(uri, arguments), this, changeQuickRedirect, false, 7615, arrayOf(Uri::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // The lookup is the platform getQueryParameter, so the key matches with exact case.
        val enable = uri.getQueryParameter("loadingStyle") ?: arguments?.getString("loadingStyle")
        if ("1" != enable) {
            return
        }
        // The value passed on is always "1" at this point. Nothing happens when there is no host.
        getHost()?.showLoading(enable)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
