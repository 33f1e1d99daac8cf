package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

/**
 * 返回给前端的数据类
 */
@Keep
class JSMethodParam(code: String,
                    msg: String? = null,
                    param: Map<String, Any?>? = null
) : IJSMethodParam(
        callbackProtocolVersion = 1,
        code = code,
        debugMsg = null,
        msg = msg,
        param = param,
)
