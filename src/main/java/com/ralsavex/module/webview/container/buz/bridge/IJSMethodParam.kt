package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep
import com.ralsavex.module.webview.container.WebContainer

/**
 * 用于回调js的参数类，展开写了code/msg/debugMsg/param
 *
 * @property callbackProtocolVersion js回调协议版本
 * @property code [String] 调用结果码，请实现方自己定义
 * @property debugMsg [String] **可空** 调试信息，单独拿出来，容易区分
 * @property msg [String] **可空** 调用结果码的描述文本
 * @property param **可空** 额外参数信息
 */
@Keep
abstract class IJSMethodParam(
    @field:ApiCallbackProtocolVersion
    internal val callbackProtocolVersion: Int,
    val code: String,
    val debugMsg: String? = null,
    val msg: String? = null,
    val param: Map<String, Any?>? = null
) {
    /**
     * 获取当前类的公共参数：[code]、[msg]、[debugMsg]（仅调试模式），以及[param]中的全部参数
     *
     * @return [Map] 组装完成的参数
     */
    internal fun publicParamsToMap(): Map<String, Any?> = HashMap<String, Any?>().also { map ->
        map["code"] = code
        // msg is always written, even when null, so the key is present with a null value.
        map["msg"] = msg
        if (WebContainer.isDebug) {
            // debugMsg is left out entirely outside debug builds.
            map["debugMsg"] = debugMsg
        }
        // Entries from param are written last, so a "code", "msg" or "debugMsg" key inside it
        // overwrites the fixed field.
        param?.let { map.putAll(it) }
    }
}
