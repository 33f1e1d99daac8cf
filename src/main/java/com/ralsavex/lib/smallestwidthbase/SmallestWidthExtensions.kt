/*
 * Provides the top-level density used by SWUtil's non-Raw conversions, plus the rounding that
 * those conversions share.
 */
package com.ralsavex.lib.smallestwidthbase

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

val density: Float
    get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 2622, arrayOf<Class<*>>(), Float::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Float
        } else {
            if (SmallestWidthAdapter.dimensAvailable) {
                Config.adapterDensity
            } else {
                Config.originDensity
            }
        }
    }

// Rounds half away from zero; a non-zero value never rounds to 0.
fun roundToInt(f: Float): Int {
    // Adding or subtracting 0.5 before toInt, which truncates toward zero, rounds 2.5 to 3 and
    // -2.5 to -3; 0.3 becomes 0 here and is then raised to 1 below.
    val rounded = if (f >= 0) (f + 0.5f) else (f - 0.5f)
    val intValue = rounded.toInt()
    if (intValue != 0) {
        return intValue
    }

    if (f == 0f) {
        return 0
    }

    return if (f > 0) 1 else -1
}
