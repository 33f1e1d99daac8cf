package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

/**
 * 返回给前端的数据类。
 *
 * - 该版本较之 V1 加了一个 debug_msg 字段。
 */
@Keep
class JSMethodParamV2(code: Code,
                      debugMsg: String? = null,
                      param: Map<String, Any?>? = null,
) : IJSMethodParam(
        callbackProtocolVersion = 2,
        code = code.code.toString(),
        debugMsg = debugMsg,
        msg = debugMsg,
        param = param,
)
