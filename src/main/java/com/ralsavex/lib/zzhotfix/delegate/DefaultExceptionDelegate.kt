/*
 * Fallback exception delegate that sends only the message to LogUtils.d and ignores the throwable.
 */
package com.ralsavex.lib.zzhotfix.delegate

import com.ralsavex.lib.zzhotfix.common.LogUtils

class DefaultExceptionDelegate : ZZHotfixExceptionDelegate {
    override fun onException(message: String, throwable: Throwable?) {
        LogUtils.d(message)
    }
}
