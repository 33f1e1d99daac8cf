/*
 * Reads an ARGB colour from the bgARGB query parameter, or else from the same key in the arguments
 * Bundle, and applies it as the web view background.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * desc : 设置背景色
 */

@AbilityGroupForWeb
class BackgroundAbility : AbilityForWeb() {

    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(uri, arguments), this, changeQuickRedirect, false, 7612, arrayOf(Uri::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        val arg = uri.safeGetQueryParameterIgnoreCase("bgARGB") ?: arguments?.getString("bgARGB")
        arg ?: return


        // An 8-character value gains a leading '#', so "80FF0000" becomes "#80FF0000". Any other
        // value is kept as given and must already be 9 characters long.
        val color = if (arg.length == 8) {
            "#$arg"
        } else {
            arg
        }

        // 一般是 #aarrggbb
        if (color.length != 9) return

        // A 9-character string that is not a valid colour, such as "#zzzzzzzz", makes parseColor
        // throw. The ability then returns and leaves the background unchanged.
        val parseColor = try {
            Color.parseColor(color)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
            return
        }
        webContainer.setWebViewBackgroundColor(parseColor)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
