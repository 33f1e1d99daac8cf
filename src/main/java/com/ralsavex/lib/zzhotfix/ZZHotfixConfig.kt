/*
 * Carries the application, debug flag, token, channel and delegate set as read-only values, while
 * the nested Builder only holds mutable nullable fields, with channel defaulting to "unknown".
 */
package com.ralsavex.lib.zzhotfix

import android.app.Application

import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet

class ZZHotfixConfig(
    val application: Application,
    val debug: Boolean,
    val token: String,
    val channel: String,
    val delegateSet: ZZHotfixDelegateSet
) {

    class Builder {
        var application: Application? = null
        var debug = false
        var token: String? = null
        var channel = "unknown"
        var delegateSet: ZZHotfixDelegateSet? = null
    }
}
