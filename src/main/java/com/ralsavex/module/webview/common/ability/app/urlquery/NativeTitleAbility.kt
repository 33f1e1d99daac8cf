/*
 * Sets the native title text from nativeTitle in the URI. The arguments are used only when the URI
 * lookup gives null.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * desc : 设置原生 title 的文案
 */

@AbilityGroupForWeb
@Suppress("unused")
class NativeTitleAbility : AbilityForWeb() {

    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(uri, arguments), this, changeQuickRedirect, false, 7616, arrayOf(Uri::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        val title = uri.safeGetQueryParameterIgnoreCase("nativeTitle") ?: arguments?.getString("nativeTitle")
        // A missing title leaves both bars as they are, but an empty string is still applied.
        title ?: return

        // The title bar and the outer title bar get the same text, and either bar may be absent.
        webContainer.titleBar?.setTitle(title)
        webContainer.outerTitleBar?.setTitle(title)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
