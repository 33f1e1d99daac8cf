/*
 * Opens the soft keyboard for the container's WebView on request: showSoftInput passes
 * webContainer.webView to KeyboardUtil.showKeyboard and then completes the request with no data.
 */
package com.ralsavex.module.webview.common.ability.app.keyboard

import cn.dreamtobe.kpswitch.util.KeyboardUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class ShowKeyboardAbility: AbilityForWeb() {
    @AbilityMethodForWeb(param = CallbackParam::class)
    fun showSoftInput(req: WebViewReq<CallbackParam>) {
        if (PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 7465, arrayOf<Class<*>>(WebViewReq::class.java), Void.TYPE).isSupported) {
            return
        }

        KeyboardUtil.showKeyboard(webContainer.webView)
        // Completes right after the show call, without waiting for the keyboard to appear or
        // checking that it did.
        req.complete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
