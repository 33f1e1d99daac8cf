/*
 * Answers a bridge request for the current cookie: getCookie reads the value from the
 * cookieDelegate of the global WebView delegate and completes the request with it. The class is
 * annotated for both the RN and the web ability groups.
 */
package com.ralsavex.module.webview.common.ability.app.cookie

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.WebViewGlobal
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 获取cookie
 *
 */
@AbilityGroupForRN
@AbilityGroupForWeb
class CookieAbility : AbilityForJs() {

    /**
     * 获取 cookie
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getCookie(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 7459, arrayOf<Class<*>>(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }

        // Completes with code "0" and one key/value pair, "cookie", holding whatever
        // cookieDelegate.getCookie() returns. No fields of the request are read.
        req.complete("0", "获取成功", "cookie", WebViewGlobal.delegate().cookieDelegate.getCookie())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
