/*
 * Exposes native methods to a script side under the name "rn". onNativeMethodCall logs the
 * request, records a tracking event with the container's URL and the method name, then hands the
 * call to the inherited invokeNativeMethod with protocol "v2". generateJsReq builds a JsReq
 * straight from its arguments without changing them.
 */
package com.ralsavex.module.rn.bridge

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

import kotlinx.coroutines.launch

class RNBridge : AbsJsBridge() {
    override fun getJavascriptInterfaceName(): String = "rn"

    override val containerName: String = "rn"

    override fun <T : InvokeParam> generateJsReq(
        protocolVersion: String,
        interfaceName: String,
        containerName: String,
        jsContainer: IJsContainer,
        interfaceParamWrapper: T
    ): JsReq<T> = JsReq(
        protocolVersion,
        interfaceName,
        containerName,
        jsContainer,
        interfaceParamWrapper
    )

    fun onNativeMethodCall(interfaceName: String?, interfaceParam: String?) {
        launch {
            WebContainer.delegate().logDelegate.onLogDebug(
                TAG,
                "#onNativeMethodCall# interfaceName:$interfaceName interfaceParam:$interfaceParam"
            )
            // Without a page URL the call is dropped, so nothing is tracked or invoked.
            val url = jsContainer.getUrl() ?: return@launch
            WebContainer.delegate().buryingPointDelegate.onBuryingPoint(
                "ZHUANZHUANM",
                "nativeMethodCalled",
                mapOf(Pair("url", url), Pair("method", interfaceName))
            )
            // The parameter string and URL are passed on unparsed, and interfaceName may still be
            // null here.
            invokeNativeMethod("v2", interfaceName, interfaceParam, url)
        }
    }

    private companion object {
        private const val TAG = "RNBridge"
    }
}
