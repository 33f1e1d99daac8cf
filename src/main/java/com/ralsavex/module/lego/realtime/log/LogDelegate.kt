package com.ralsavex.module.lego.realtime.log

/**
 * description: 日志打印代理
 */
interface LogDelegate {
    /**
     * Send a Log.VERBOSE log message.
     *
     * @param msg The message you would like logged.
     */
    fun v(tag: String, msg: String)

    /**
     * Send a Log.DEBUG log message.
     *
     * @param msg The message you would like logged.
     */
    fun d(tag: String, msg: String)

    /**
     * Send an Log.INFO log message.
     *
     * @param msg The message you would like logged.
     */
    fun i(tag: String, msg: String)

    /**
     * Send a Log.WARN log message.
     *
     * @param msg The message you would like logged.
     */
    fun w(tag: String, msg: String)

    /**
     * Send a Log.WARN log message.
     *
     * @param msg The message you would like logged.
     * @param throwable An exception to log
     */
    fun w(tag: String, msg: String, throwable: Throwable?)

    /**
     * Send an Log.ERROR log message.
     *
     * @param msg The message you would like logged.
     */
    fun e(tag: String, msg: String)

    /**
     * Send a Log.ERROR log message.
     *
     * @param msg The message you would like logged.
     * @param throwable An exception to log
     */
    fun e(tag: String, msg: String, throwable: Throwable?)
}
