/*
 * Binds a JS bridge to the webview container: it names the container "webview", keeps the
 * WebContainerLayout passed at init, and builds a WebViewReq for each JS call.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.content.Context

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.widget.WebContainerLayout

abstract class IWebBridge : AbsJsBridge() {

    /**
     * Set only in initBridge and only when the container is a WebContainerLayout; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var webContainerLayout: WebContainerLayout
        private set

    override val containerName: String
        get() = "webview"

    override fun initBridge(context: Context, jsContainer: IJsContainer, abilityGroups: List<AbilityForJs>?, abilityMethods: Map<String, AbilityMethodInfo>?) {
        super.initBridge(context, jsContainer, abilityGroups, abilityMethods)
        if (jsContainer is WebContainerLayout) {
            this.webContainerLayout = jsContainer
        }
    }

    override fun <T : InvokeParam> generateJsReq(protocolVersion: String, interfaceName: String, containerName: String, jsContainer: IJsContainer, interfaceParamWrapper: T): JsReq<T> {
        // The cast throws ClassCastException if the container is not a WebContainerLayout.
        return WebViewReq(
                protocolVersion,
                interfaceName,
                containerName,
                jsContainer as WebContainerLayout,
                interfaceParamWrapper
        )
    }
}
