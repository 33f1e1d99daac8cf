/*
 * Base for JS call parameters, carrying the callback name with helpers to check it and to default
 * nulls.
 */
package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

/**
 * 调用原生方法标准参数数据类
 *
 * 不同接口需要继承自该基类，并在JS中使用data传入
 *
 * @see WebViewReq
 */
@Keep
open class InvokeParam {
    /**
     * 回调方法
     */
    var callback: String? = null
        private set

    /**
     * 回调方法可用性校验
     */
    @Deprecated(level = DeprecationLevel.WARNING, message = "请使用CallbackParam", replaceWith = ReplaceWith("CallbackParam"))
    open fun isCallbackInvalid(): Boolean {
        // Null and empty names both count as invalid.
        return callback.isNullOrEmpty()
    }

    /**
     * Returns the receiver, or def when it is null.
     */
    fun <T> T?.getOrDefault(def: T): T = this ?: def
}
