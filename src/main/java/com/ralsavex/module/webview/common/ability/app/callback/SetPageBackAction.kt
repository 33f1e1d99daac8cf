/*
 * Lets JavaScript take over the back key. setPageBackAction stores its request and
 * cancelPageBackAction clears it. When the container calls onBackMayBeIntercept, a stored request
 * is completed with a back-key event and true is returned to claim the press; with none stored,
 * false is returned. The request is not cleared after use, so each back press completes it again
 * until it is cancelled.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IOnBack
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForRN
@AbilityGroupForWeb
class SetPageBackAction : AbilityForJs(),
    IOnBack {


    @AbilityMethodForJs(param = InvokeParam::class)
    fun setPageBackAction(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 7456, arrayOf(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }
        request = req
        req.complete()
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun cancelPageBackAction(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 7457, arrayOf(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }
        // With the request cleared, later back presses return false and are not claimed.
        request = null
        req.complete()
    }

    override fun onBackMayBeIntercept(): Boolean {
        // When PatchProxy handles the call, its Boolean result is returned in place of the logic
        // below.
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7458, arrayOf(), Boolean::class.java)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else request?.let {
            it.complete("0", "点击返回键回调")
            true
        } ?: false
    }

    /**
     * Current back-key request; the most recent setPageBackAction call replaces any earlier one.
     */
    var request: JsReq<InvokeParam>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
