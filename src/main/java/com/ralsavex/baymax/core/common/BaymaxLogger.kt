/*
 * Wraps a logger name. create builds instances whose name carries a "Baymax-" prefix, and it
 * returns the patched instance instead when PatchProxy handles the call. log first offers the
 * message to PatchProxy.
 */
package com.ralsavex.baymax.core.common

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BaymaxLogger(val name: String) {
    fun log(msg: String) {
        if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 2529, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun create(name: String): BaymaxLogger {
            val result = PatchProxy.proxy(arrayOf<Any>(name), this, changeQuickRedirect, false, 2535, arrayOf(String::class.java), BaymaxLogger::class.java)
            if (result.isSupported) {
                return result.result as BaymaxLogger
            }
            // For example, create("AppLaunch") yields a logger named Baymax-AppLaunch.
            return BaymaxLogger("Baymax-$name")
        }
    }

}
