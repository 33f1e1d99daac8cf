package com.ralsavex.module.webview.container.buz.bridge

/**
 * 用于回调的数据
 */
open class CallbackParam : InvokeParam()
