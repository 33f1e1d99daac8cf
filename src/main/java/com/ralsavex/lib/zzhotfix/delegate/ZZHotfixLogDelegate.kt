/*
 * Logging contract with tag-and-message methods for the info, warn and debug levels.
 */
package com.ralsavex.lib.zzhotfix.delegate

/**
 * 统一日志打印协议
 */
interface ZZHotfixLogDelegate {
    fun onLogInfo(tag: String, msg: String)

    fun onLogWarn(tag: String, msg: String)

    fun onLogDebug(tag: String, msg: String)
}
