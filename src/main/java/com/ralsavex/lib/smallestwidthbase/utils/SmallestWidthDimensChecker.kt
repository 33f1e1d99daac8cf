/*
 * Detects at runtime whether the companion dimens library is linked, by trying to load one of its
 * classes; SmallestWidthAdapter caches the answer in dimensAvailable.
 */
package com.ralsavex.lib.smallestwidthbase.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object SmallestWidthDimensChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // True when the smallest-width dimens module is on the classpath.
    fun isDimensAvailable(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2626, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            Class.forName("com.ralsavex.lib.smallestwidthdimens.SmallestWidthDimens")
            true
        } catch (e: Throwable) {
            false
        }
    }
}
