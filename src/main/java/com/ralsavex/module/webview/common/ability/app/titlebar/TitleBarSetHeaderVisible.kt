/*
 * Shows or hides the container's titleBar according to a web page's visible flag, then completes
 * the request.
 */
package com.ralsavex.module.webview.common.ability.app.titlebar

import android.view.View

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class TitleBarSetHeaderVisible : AbilityForWeb() {

    /**
     * 展示/隐藏title
     */
    @AbilityMethodForWeb(param = ButtonParam::class)
    fun setHeaderVisible(req: NMReq<ButtonParam>) {
        val visible = req.data.visible
        // "0" sets GONE, so the bar also gives up its layout space; "1" and every other string set
        // VISIBLE, so only "0" hides it. A null titleBar makes each branch do nothing.
        when (visible) {
            "0" -> {
                req.webContainer.titleBar?.visibility = View.GONE
            }
            "1" -> {
                req.webContainer.titleBar?.visibility = View.VISIBLE
            }
            else -> {
                req.webContainer.titleBar?.visibility = View.VISIBLE
            }
        }
        req.complete()
    }

    data class ButtonParam(
        @AbilityRequiredFiled
        val visible: String
    ) : InvokeParam()
}
