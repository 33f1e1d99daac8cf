/*
 * Exposes a page-close call to the web, Kraken and RN bridges. It asks the container host to close
 * the page and turns off the activity transition animation when animated is "0". It then completes
 * the request.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForWeb
@AbilityGroupForKraken
@AbilityGroupForRN
class CloseAbility : AbilityForJs() {

    /**
     * 关闭页面
     */
    @AbilityMethodForJs(param = CloseParam::class)
    fun close(req: JsReq<CloseParam>) {
        val data = req.data
        val animated = data.animated
        jsContainerHost?.closeWebPage()
        // 隐藏转场动画
        if (animated == "0") {
            // Passing 0 for both enter and exit animations turns off the transition; any other
            // animated value, including null, keeps the default.
            hostActivity?.overridePendingTransition(0, 0)
        }
        req.complete()
    }

    data class CloseParam(val animated: String?): InvokeParam()
}
