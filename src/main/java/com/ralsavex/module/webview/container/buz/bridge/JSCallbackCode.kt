package com.ralsavex.module.webview.container.buz.bridge

/**
 * JsBridge 接口回调规范。
 *
 */
object JSCallbackCode {
    //### 老代码

    /**
     * 错误码——与 JS 接口约定
     */
    const val FAILURE = -1

    /**
     * 成功码——与 JS 接口约定
     */
    const val SUCCESS = 0

    /**
     * 成功码——与 JS 接口约定
     */
    const val JS_CODE_SUCCESS = "0"
    /**
     * 通用错误码
     */
    const val JS_CODE_COMMON_ERROR = "-100"
    /**
     * 通用错误码
     */
    const val JS_CODE_ERROR = "-1"

    //### 新代码

    /**
     * 参数非法错误码
     */
    internal val INNER_JS_CODE_PARAMS_ERROR: Code = Code.InnerCode(-1001)
}
