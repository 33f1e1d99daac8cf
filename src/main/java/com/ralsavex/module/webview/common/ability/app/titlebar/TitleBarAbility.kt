/*
 * Lets web pages change the native title bar through two bridge methods; each applies its param to
 * the request's web container and then calls req.complete.
 */
package com.ralsavex.module.webview.common.ability.app.titlebar

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class TitleBarAbility : AbilityForWeb() {

    /**
     * 设置标题
     */
    @AbilityMethodForWeb(param = TitleParam::class)
    fun setNativeTitle(req: NMReq<TitleParam>) {
        req.webContainer.titleBar?.setTitle(req.data.title)
        // The same title goes to both titleBar and outerTitleBar; a bar that is null is skipped.
        req.webContainer.outerTitleBar?.setTitle(req.data.title)
        req.complete()
    }

    /**
     * 设置是否隐藏关闭按钮
     */
    @AbilityMethodForWeb(param = NeedHiddenCloseParam::class)
    fun setNeedHiddenClose(req: NMReq<NeedHiddenCloseParam>) {
        // Only the exact string "1" hides the close button; null, "0" or any other value shows it.
        req.webContainer.setNeedHiddenCloseBtn("1" == req.data.needHidden)
        req.complete()
    }


    data class NeedHiddenCloseParam(
        val needHidden: String?
    ) : InvokeParam()

    data class TitleParam(
        @AbilityRequiredFiled
        val title: String
    ) : InvokeParam()


}
