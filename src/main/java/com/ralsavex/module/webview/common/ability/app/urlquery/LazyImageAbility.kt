/*
 * Sets the web view's image-loading options from disableLazyImage in the URI or the arguments.
 * Nothing changes when the web view or its settings are null.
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
 * desc : 图片懒加载
 */

@AbilityGroupForWeb
@Suppress("unused")
class LazyImageAbility : AbilityForWeb() {

    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(uri, arguments), this, changeQuickRedirect, false, 7614, arrayOf(Uri::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        val disableLazyImage = uri.safeGetQueryParameterIgnoreCase("disableLazyImage") ?: arguments?.getString("disableLazyImage")
        webContainer.webView?.settings?.apply {
            // "0" stops automatic image loading and leaves blockNetworkImage as it was. "1" loads
            // all images. "2" loads images but blocks those fetched over the network. An absent
            // value or any other value leaves the settings untouched.
            when (disableLazyImage) {
                "0" -> {
                    loadsImagesAutomatically = false
                }
                "1" -> {
                    loadsImagesAutomatically = true
                    blockNetworkImage = false
                }
                "2" -> {
                    loadsImagesAutomatically = true
                    blockNetworkImage = true
                }
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
