package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * 信息请求
 */
class WebViewReq<T : InvokeParam>(
    protocolVersion: String,
    interfaceName: String,
    containerName: String,
    webContainer: WebContainerLayout,
    data: T
) : NMReq<T>(
    protocolVersion,
    interfaceName,
    containerName,
    webContainer,
    data
)
