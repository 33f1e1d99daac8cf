/*
 * Writes privacy-module log lines through ZLog, each prefixed with a bracketed tag built by
 * create.
 */
package com.ralsavex.module.privacy.policy.common

import com.dortefen.ralsavex.support.zlog.main.ZLog

internal class PrivacyLogger private constructor(
    val name: String
) {

    companion object {
        private const val TAG = "ZZPrivacy"

        /**
         * The tag is always prefixed, for example create("Auth") gives the name "ZZPrivacy-Auth",
         * which is printed as "[ZZPrivacy-Auth]".
         */
        public fun create(name: String): PrivacyLogger = PrivacyLogger("$TAG-$name")
    }

    fun d(msg: String) {
        ZLog.log("[${name}] $msg")
    }

    /**
     * Delegates to w, so e logs at the same level 30 with the same throwable handling.
     */
    fun e(msg: String, tr: Throwable? = null) {
        w(msg, tr)
    }

    fun w(msg: String, tr: Throwable? = null) {
        if (tr == null) {
            ZLog.logAtLevel(30, "[${name}] $msg")
        } else {
            ZLog.logWithThrowable(30, "[${name}] $msg", tr)
        }
    }

    fun i(msg: String) {
        ZLog.logAtLevel(20, "[${name}] $msg")
    }

}
