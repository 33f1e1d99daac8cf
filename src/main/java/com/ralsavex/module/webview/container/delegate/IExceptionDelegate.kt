package com.ralsavex.module.webview.container.delegate

/**
 * The throwable can be null when only a message is reported.
 */
open interface IExceptionDelegate {

    /**
     * 异常上报
     *
     * @param message   异常信息
     * @param throwable 异常堆栈
     */
    fun onException(message: String, throwable: Throwable?)

}
