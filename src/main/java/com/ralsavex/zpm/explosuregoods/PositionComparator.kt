/*
 * Orders exposure items by ascending position for sorting, and lets a patch override the
 * comparison through PatchProxy.
 */
package com.ralsavex.zpm.explosuregoods

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.comparisons.compareValues

class PositionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(o1, o2),
            this,
            changeQuickRedirect,
            false,
            14233,
            arrayOf<Class<*>>(Any::class.java, Any::class.java),
            Integer.TYPE
        )
        // Without a patch, both arguments are cast to ItemExposureData, so any other element type
        // throws ClassCastException. compareValues then returns a negative number for 2 versus 5,
        // zero for equal positions, and a positive number otherwise.
        return if (result.isSupported) {
            result.result as Int
        } else compareValues(
            (o1 as ItemExposureData).position, (o2 as ItemExposureData).position
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
