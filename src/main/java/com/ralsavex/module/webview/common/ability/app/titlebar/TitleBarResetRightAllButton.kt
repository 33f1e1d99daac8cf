/*
 * In one bridge call, resets the left and right buttons and empties the button container on both
 * title bars of the request's web container.
 */
package com.ralsavex.module.webview.common.ability.app.titlebar

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class TitleBarResetRightAllButton : AbilityForWeb() {

    /**
     * 重置标题栏左右按钮并清空按钮容器
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun resetRightAllButton(req: NMReq<InvokeParam>) {
        req.webContainer.titleBar?.resetLeftButton()
        req.webContainer.titleBar?.resetRightButton()
        req.webContainer.titleBar?.clearButtonContainer()
        // innerTitleBar gets the same three resets as titleBar; a null bar is skipped, and the
        // request completes either way.
        req.webContainer.innerTitleBar?.resetLeftButton()
        req.webContainer.innerTitleBar?.resetRightButton()
        req.webContainer.innerTitleBar?.clearButtonContainer()
        req.complete()
    }
}
