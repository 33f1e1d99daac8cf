/*
 * Answers a bridge query asking whether a named method exists in the calling container. The reply
 * has status "0" and a map whose "code" is "1" or "-1".
 */
package com.ralsavex.module.webview.common.ability.app.usable

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 支持功能查询，包含了是否有对应的能力
 */
@AbilityGroupForKraken
@AbilityGroupForRN
@AbilityGroupForWeb
class SupportAbility : AbilityForJs() {

    data class SupportParams(val method: String?) : InvokeParam()

    @AbilityMethodForJs(param = SupportParams::class)
    fun hasSupportFeature(req: JsReq<SupportParams>) {
        // 传入-1表示不支持，1表示支持
        val simpleMap = HashMap<String, String>(1)
        /**
         * Defaults to unsupported, so a null method name and an unknown name both reply with "-1".
         */
        simpleMap["code"] = "-1"
        val method = req.data.method
        if (method != null) {
            // "1" is set only when the container's containsAbilityMethod check is true for this
            // exact name.
            if (req.jsContainer.containsAbilityMethod(method)) {
                simpleMap["code"] = "1"
            }
        }
        /**
         * Status "0" is sent for every query, so support is carried only by the map's "code".
         */
        req.complete("0", null, simpleMap)
    }
}
