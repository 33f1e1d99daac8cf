/*
 * Binds the JS bridge protocol to a container called "kraken". That string serves as both the
 * container name and the JavaScript interface name, and each request is built as a plain JsReq.
 */
package com.ralsavex.module.kraken.container

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

class KrakenBridge : AbsJsBridge() {
    override val containerName: String
        get() = "kraken"

    override fun getJavascriptInterfaceName(): String {
        return "kraken"
    }

    override fun <T: InvokeParam> generateJsReq(
        protocolVersion: String,
        interfaceName: String,
        containerName: String,
        jsContainer: IJsContainer,
        interfaceParamWrapper: T
    ): JsReq<T> {
        // Every argument is copied into the request unchanged; no Kraken-specific fields are
        // added.
        return JsReq(protocolVersion, interfaceName, containerName,
                jsContainer, interfaceParamWrapper)
    }
}
