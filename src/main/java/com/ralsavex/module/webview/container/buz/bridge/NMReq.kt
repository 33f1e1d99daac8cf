/*
 * Deprecated JS request type bound to a WebContainerLayout; its error helpers send a failure state
 * to the JS callback named in the request data, then record the same state through
 * nativeMethodBuryingPoint.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.content.Context

import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * native method 请求类
 *
 * 每一次JS调用原生方法时生成的请求类，提供嵌入在webView内显示出的context引用
 *
 * 请不要直接使用该类作为新业务开发的入参
 *
 * @param T 对应JS请求数据类型，需要继承自@see[InvokeParam]
 * @param data [T] JS请求数据
 * @see InvokeParam
 * @see WebViewReq
 */
@Deprecated("use WebViewReq instead")
open class NMReq<T : InvokeParam>(
    protocolVersion: String,
    interfaceName: String,
    containerName: String,
    val webContainer: WebContainerLayout,
    data: T,
) : JsReq<T>(
    protocolVersion,
    interfaceName,
    containerName,
    webContainer,
    data
) {

    /**
     * Throws NullPointerException if the container has no context.
     */
    fun context(): Context = webContainer.context!!

    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun paramError() {
        // The callback name comes from data, and no payload is sent.
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PARAM_ERROR, null)
        nativeMethodBuryingPoint(InterfaceCallbackState.PARAM_ERROR)
    }

    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun permissionDenied(code: String, msg: String?) {
        // The same JSMethodParam object goes to both JS and the burying point, so both see the
        // identical code and msg.
        val methodParam = JSMethodParam(code, msg)
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PERMISSION_DENIED, methodParam)
        nativeMethodBuryingPoint(InterfaceCallbackState.PERMISSION_DENIED, methodParam)
    }

    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun paramError(code: String, msg: String?) {
        // Like the no-argument paramError, but also passes code and msg to JS.
        val methodParam = JSMethodParam(code, msg)
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PARAM_ERROR, methodParam)
        nativeMethodBuryingPoint(InterfaceCallbackState.PARAM_ERROR, methodParam)
    }

    @Deprecated("仅兼容老业务使用，新增业务禁止使用")
    fun paramError(code: String, msg: String?, param: Map<String, Any>?) {
        // param is passed along as the payload map besides code and msg.
        val methodParam = JSMethodParam(code, msg, param)
        webContainer.invokeJs(data.callback, InterfaceCallbackState.PARAM_ERROR, methodParam)
        nativeMethodBuryingPoint(InterfaceCallbackState.PARAM_ERROR, methodParam)
    }
}
