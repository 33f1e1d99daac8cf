/*
 * Hides the host's URL-controlled loading indicator when a page asks for a given style.
 * closeUrlCtrLoadingWithStyle accepts only style "1": it asks the JsContainerHost whether that
 * style of loading is showing and hides it only if so. Any other style is rejected.
 */
package com.ralsavex.module.webview.common.ability.app.loadingStyle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost

@AbilityGroupForWeb
class CloseLoadingStyleAbility: AbilityForWeb() {
    @AbilityMethodForWeb(param = CloseLoadingStyleParam::class)
    fun closeUrlCtrLoadingWithStyle(req: NMReq<CloseLoadingStyleParam>) {
        if (PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 7466, arrayOf<Class<*>>(NMReq::class.java), Void.TYPE).isSupported) {
            return
        }

        val style = req.data.style
        // For example, style "2" falls to the else branch and completes with code "-1" and
        // 不支持的style, leaving any loading untouched.
        when (style) {
            "1" -> {
                val host: JsContainerHost? = getHost()
                // A null host counts as not shown, so the request still completes successfully
                // without hiding anything.
                val shown = host?.isLoadingShown(style) ?: false
                if (shown) {
                    host?.hideLoading(style)
                }
                req.complete()
            }
            else -> req.complete("-1", "不支持的style")
        }
    }

    class CloseLoadingStyleParam(
        @AbilityRequiredFiled
        val style: String): InvokeParam()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
