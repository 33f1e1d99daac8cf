/*
 * Supplies a ScrollRangeCalculator as a Kotlin Function0. invoke returns the patch's result when
 * PatchProxy handles the call. Otherwise it builds a new inner calculator bound to the helper
 * passed to the constructor.
 */
package com.ralsavex.zpm.explosur

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

/**
 * 范围工厂
 *
 */
class RangeCalculatorFactory(val helper: RecyclerViewExposureHelper1) :
    Function0<RecyclerViewExposureHelper1.ScrollRangeCalculator> {
    public override fun invoke(): RecyclerViewExposureHelper1.ScrollRangeCalculator {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            RangeCalculatorFactory.Companion.changeQuickRedirect,
            false,
            14135,
            arrayOf<Class<*>?>(),
            RecyclerViewExposureHelper1.ScrollRangeCalculator::class.java
        )
        // Without a patch, each invoke returns a fresh calculator with first and last at -1 and
        // step at 1. Calculators never share range state with earlier ones.
        return if (result.isSupported) {
            result.result as RecyclerViewExposureHelper1.ScrollRangeCalculator
        } else helper.ScrollRangeCalculator()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
