/*
 * Fallback log delegate that sends info and warn messages to Android Log and discards debug
 * messages.
 */
package com.ralsavex.lib.zzhotfix.delegate

import android.util.Log

class DefaultLogDelegate : ZZHotfixLogDelegate {
    override fun onLogInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun onLogWarn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun onLogDebug(tag: String, msg: String) {
    }
}
