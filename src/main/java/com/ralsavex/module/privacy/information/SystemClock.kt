/*
 * Wraps Android's elapsed-realtime clock so that it returns 0 until ZZPrivacyPolicy.isGranted() is
 * true. Each reading taken after that is traced through ZZPrivacyInformation.trace.
 */
package com.ralsavex.module.privacy.information

import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

object SystemClock {
    fun elapsedRealtime(): Long {
        if (!ZZPrivacyPolicy.isGranted()) return 0
        return android.os.SystemClock.elapsedRealtime().apply { ZZPrivacyInformation.trace("", this.toString()) }
    }
}
