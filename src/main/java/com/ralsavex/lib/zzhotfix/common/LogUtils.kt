/*
 * Forwards messages to the configured log delegate under the tag "zzhotfix"; d is an alias of
 * logDebug, and logWarnText does the same as logWarn.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix

object LogUtils {
    fun logDebug(msg: String) {
        ZZHotfix.getDelegateSet().logDelegate.onLogDebug("zzhotfix", msg)
    }

    fun d(msg: String) {
        logDebug(msg)
    }

    fun logInfo(msg: String) {
        ZZHotfix.getDelegateSet().logDelegate.onLogInfo("zzhotfix", msg)
    }

    fun logWarn(msg: String) {
        ZZHotfix.getDelegateSet().logDelegate.onLogWarn("zzhotfix", msg)
    }

    fun logWarnText(msg: String) {
        ZZHotfix.getDelegateSet().logDelegate.onLogWarn("zzhotfix", msg)
    }
}
