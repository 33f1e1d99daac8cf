/*
 * Provides a static sendToSentry entry point that takes a message and extra key-value data.
 */
package com.ralsavex.module.zzwebresource.common.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SentryUtils {

    companion object {

        @JvmStatic
        fun sendToSentry(message: String, extras: Map<String, Any>) {
            // The type array lists MutableMap for extras. That maps to java.util.Map, which
            // matches the JVM signature of the Map parameter.
            if (PatchProxy.proxy(
                    arrayOf(message, extras),
                    this,
                    changeQuickRedirect,
                    false,
                    9555,
                    arrayOf(
                        String::class.java,
                        MutableMap::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            // 目前不做任何上报
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
