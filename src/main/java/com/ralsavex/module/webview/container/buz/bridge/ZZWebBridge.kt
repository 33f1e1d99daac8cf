/*
 * Page scripts reach native commands through the object this bridge exposes under a fixed
 * interface name. Both executeCmd overloads end in the inherited onNativeMethodCall.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface

@Suppress("HardCodedStringLiteral", "InvalidPackageDeclaration")
class ZZWebBridge : IWebBridge() {
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    fun executeCmd(interfaceName: String?, interfaceParam: String?) {
        // Calls with two arguments use protocol version "v1". Calls with three arguments pass
        // their own version through unchanged.
        executeCmd("v1", interfaceName, interfaceParam)
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun executeCmd(
        protocolVersion: String?,
        interfaceName: String?,
        interfaceParam: String?
    ) {
        onNativeMethodCall(protocolVersion, interfaceName, interfaceParam)
    }

    override fun getJavascriptInterfaceName(): String {
        return "ralsavexMApplication"
    }
}
