package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

/**
 * 返回给前端的数据类
 */
@Keep
class JSMethodParam(code: String,
                    msg: String? = null,
                    param: Map<String, Any>? = null
) : IJSMethodParam(
        base_version = 1,
        code = code,
        debug_msg = null,
        msg = msg,
        param = param,
)
