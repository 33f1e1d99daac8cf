/*
 * Lets page script switch the capture torch on and off through CaptureManager. The torch is also
 * switched off when the container is destroyed, if script left it on. The open and close methods
 * record the requested state in isOpen, which onDestroy reads. Both open and close reply with
 * status "0" after the switch call.
 */
package com.ralsavex.module.webview.common.ability.system.capture

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.common.util.CaptureManager
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 截屏提醒
 */
@AbilityGroupForKraken
@AbilityGroupForWeb
class CaptureAbility : AbilityForJs(), IWebContainerLifecycle {

    /**
     * Holds only what this instance last requested. It is not read back from CaptureManager.
     */
    private var isOpen = false

    @AbilityMethodForJs(param = InvokeParam::class)
    fun openCaptureTorch(req: JsReq<InvokeParam>) {
        req.jsContainer.getJsContainerHost()
        // CaptureManager always gets the application context here, not the container's own
        // context.
        val realContext = req.jsContainer.getContext().applicationContext
        CaptureManager.instance.switchCaptureTorch(realContext, true)
        // Set after the switch so that onDestroy knows the torch needs turning off.
        isOpen = true
        req.complete("0", "调用成功")
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun closeCaptureTorch(req: JsReq<InvokeParam>) {
        val realContext = req.jsContainer.getContext().applicationContext
        CaptureManager.instance.switchCaptureTorch(realContext, false)
        isOpen = false
        req.complete("0", "调用成功")
    }

    /**
     * If close ran last, isOpen is false, so the torch is not switched a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isOpen) {
            // Falls back to WebContainer.application() when hostActivity is null, so cleanup still
            // has a context.
            val context = hostActivity?.applicationContext?:WebContainer.application()
            CaptureManager.instance.switchCaptureTorch(context, false)
        }
    }

}
