package com.ralsavex.module.webview.container.delegate

/**
 * Each level has overloads with and without a throwable, and the throwable may be null.
 */
open interface ILogDelegate {

    /**
     * 调试级别日志
     *
     * @param tag 标识符
     * @param msg 消息体
     */
    fun onLogDebug(tag: String, msg: String)

    /**
     * 信息级别日志
     *
     * @param tag 标识符
     * @param msg 消息体
     */
    fun onLogInfo(tag: String, msg: String)

    /**
     * 告警级别日志
     *
     * @param tag 标识符
     * @param msg 消息体
     */
    fun onLogWarn(tag: String, msg: String)

    /**
     * 告警级别日志
     *
     * @param tag       标识符
     * @param msg       消息体
     * @param throwable 异常
     */
    fun onLogWarn(tag: String, msg: String, throwable: Throwable?)

    /**
     * 错误级别日志
     *
     * @param tag 标识符
     * @param msg 消息体
     */
    fun onLogError(tag: String, msg: String)

    /**
     * 错误级别日志
     *
     * @param tag       标识符
     * @param msg       消息体
     * @param throwable 异常
     */
    fun onLogError(tag: String, msg: String, throwable: Throwable?)
}
