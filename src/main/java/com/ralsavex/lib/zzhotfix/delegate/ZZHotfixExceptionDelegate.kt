package com.ralsavex.lib.zzhotfix.delegate

/**
 * 异常日志打印协议
 */
interface ZZHotfixExceptionDelegate {
    /**
     * @param message  异常信息
     * @param throwable 异常，可能为 null
     */
    fun onException(message: String, throwable: Throwable?)
}
