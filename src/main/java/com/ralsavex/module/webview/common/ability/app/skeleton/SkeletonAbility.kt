/*
 * Gives web pages a bridge call that hides the container's skeleton screen.
 */
package com.ralsavex.module.webview.common.ability.app.skeleton

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * 骨架屏相关
 */
@AbilityGroupForWeb
class SkeletonAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun closeSkeleton(req: NMReq<InvokeParam>) {
        // The skeleton is hidden before complete(), so the page's callback runs only after the
        // hide call.
        req.webContainer.hideSkeleton()
        req.complete()
    }

}
