/*
 * Supplies a SparseIntArray as a singleton Kotlin Function0. invoke returns the patch's array when
 * PatchProxy handles the call, and otherwise a new empty one.
 */
package com.ralsavex.zpm.explosur

import android.util.SparseIntArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

/**
 * 统计数组的工厂
 *
 */
object TracedArrayFactory : Function0<SparseIntArray> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun invoke(): SparseIntArray {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            14137,
            arrayOf<Class<*>>(),
            SparseIntArray::class.java
        )
        return if (result.isSupported) {
            // Each invoke without a patch returns a separate new instance, so callers never share
            // an array through this object.
            result.result as SparseIntArray
        } else SparseIntArray()
    }
}
