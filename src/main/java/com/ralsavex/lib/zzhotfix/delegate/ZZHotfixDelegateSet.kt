/*
 * Bundles the log, exception and tracking delegates into one immutable set. Callers fill the
 * Builder's nullable fields and then call build. observe and exceptionHandler return the same
 * instances as buryingPointDelegate and exceptionDelegate.
 */
package com.ralsavex.lib.zzhotfix.delegate

class ZZHotfixDelegateSet private constructor(
        val logDelegate: ZZHotfixLogDelegate,
        val exceptionDelegate: ZZHotfixExceptionDelegate,
        val buryingPointDelegate: ZZHotfixBuryingPointDelegate
) {
    val observe: ZZHotfixBuryingPointDelegate
        get() = buryingPointDelegate

    val exceptionHandler: ZZHotfixExceptionDelegate
        get() = exceptionDelegate

    class Builder {
        var logDelegate: ZZHotfixLogDelegate? = null
        var exceptionDelegate: ZZHotfixExceptionDelegate? = null
        var buryingPointDelegate: ZZHotfixBuryingPointDelegate? = null

        /**
         * Every field left null gets a new Default* instance, so a built set never holds a null
         * delegate.
         */
        fun build(): ZZHotfixDelegateSet {
            return ZZHotfixDelegateSet(logDelegate ?: DefaultLogDelegate(), exceptionDelegate
                    ?: DefaultExceptionDelegate(), buryingPointDelegate ?: DefaultBuryingPointDelegate())
        }
    }
}
