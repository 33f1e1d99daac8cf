/*
 * Supplies a HashSet of ItemExposureData as a singleton Kotlin Function0. It returns the patch's
 * set when PatchProxy handles the call, and otherwise a new empty set.
 */
package com.ralsavex.zpm.explosuregoods

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

/**
 * 已上报曝光数据的集合工厂
 *
 */
object ReportedExposuresFactory : Function0<HashSet<ItemExposureData>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): HashSet<ItemExposureData> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            14234,
            arrayOf<Class<*>>(),
            HashSet::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as HashSet<ItemExposureData>
        }
        // Membership follows ItemExposureData.equals and hashCode, so two items at the same
        // position occupy one entry.
        return HashSet<ItemExposureData>()
    }
}
