/*
 * Tracks which adapter positions of a RecyclerView have been exposed. A ScrollRangeCalculator
 * keeps the end of the range to mark (first) and the end already marked (last). markExposedRange
 * turns the gap between them into an inclusive range and records each new position as a key in the
 * tracedArray SparseIntArray. The companion's static functions take the helper as an explicit
 * receiver. Every method here first lets PatchProxy take over the call.
 */
package com.ralsavex.zpm.explosur

import android.util.SparseIntArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.LinkedList

/**
 * 曝光辅助类
 *
 */
class RecyclerViewExposureHelper1 : IRecyclerViewExposureHelper {
    /**
     * Read by requireRangeCalculator and markExposedRange. The value is result.result from
     * PatchProxy, cast to ScrollRangeCalculator.
     */
    private val rangeCalculator: ScrollRangeCalculator
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                14120,
                arrayOf<Class<*>>(),
                ScrollRangeCalculator::class.java
            )
            if (!result.isSupported) {
                throw NullPointerException()
            }
            return result.result as ScrollRangeCalculator
        }

    /*** 影印的列表数据  */
    private val tracedArray: SparseIntArray
        get() {
            // The keys of this array are the positions already recorded. markExposedRange always
            // stores 0 as the value, so only whether a key is present matters.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                14121,
                arrayOf<Class<*>>(),
                SparseIntArray::class.java
            )
            if (!result.isSupported) {
                throw NullPointerException()
            }
            return result.result as SparseIntArray
        }

    /**
     * Holds range state between markExposedRange calls. Because it is an inner class, each
     * instance is tied to one helper, so RangeCalculatorFactory creates it as
     * helper.ScrollRangeCalculator().
     */
    inner class ScrollRangeCalculator() {
        val offsets: IntArray = IntArray(2)
        var step: Int = 1
        /**
         * -1 means no position yet. While first is negative, markExposedRange produces the empty
         * range [-1, -2].
         */
        var first: Int = -1
        /**
         * The end already marked. -1 makes the next range start at 0: for example, first=4 with
         * last=-1 gives [0, 4] and then sets last to 4.
         */
        var last: Int = -1

        /**
         * Called by ExposureScrollListener before markExposedRange. When no patch handles it, it
         * throws UninitializedPropertyAccessException naming recyclerView.
         */
        fun ensureRecyclerView() {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    14127,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            throw UninitializedPropertyAccessException("lateinit property recyclerView has not been initialized")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static accessor with the helper passed as a parameter. PatchProxy gets a null target and
         * the static flag true. Without a patch, the receiver's rangeCalculator is returned, so a
         * null receiver throws NullPointerException.
         */
        @JvmStatic
        fun requireRangeCalculator(receiver: RecyclerViewExposureHelper1?): ScrollRangeCalculator {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(receiver),
                null,
                changeQuickRedirect,
                true,
                14125,
                arrayOf<Class<*>>(RecyclerViewExposureHelper1::class.java),
                ScrollRangeCalculator::class.java
            )
            if (result.isSupported) {
                return result.result as ScrollRangeCalculator
            }
            return receiver!!.rangeCalculator
        }

        /**
         * 标记曝光范围
         */
        @JvmStatic
        fun markExposedRange(receiver: RecyclerViewExposureHelper1?) {
            // Two proxy checks run in order: first the static one with the receiver as argument,
            // then an instance one with the helper as target. If either is handled by a patch,
            // nothing is marked.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(receiver),
                    null,
                    changeQuickRedirect,
                    true,
                    14126,
                    arrayOf<Class<*>>(RecyclerViewExposureHelper1::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // A null receiver fails here with NullPointerException, before any range state is
            // read.
            val helper = receiver!!
            if (PatchProxy.proxy(
                    arrayOf<Any?>(),
                    helper,
                    changeQuickRedirect,
                    false,
                    14124,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // 从上次统计到的位置之后一直到当前位置，没有新位置时区间为 [-1, -2]
            val calculator = helper.rangeCalculator
            // Example: first=7 and last=3 give start=4 and end=7, and last becomes 7. Calling
            // again with first still 7 gives an empty range. If first falls below last, as with
            // first=2 and last=5, the range [6, 2] is empty, yet last is still reset to 2, so the
            // next range starts at 3.
            var end = calculator.first
            var start = -1
            if (end >= 0) {
                val reported = calculator.last
                if (end != reported) {
                    start = if (reported == -1) 0 else reported + 1
                    calculator.last = end
                } else {
                    end = -2
                }
            } else {
                end = -2
            }
            val last = intArrayOf(start, end)
            // Collects, in ascending order, the positions that are new in this call.
            val itemCount: MutableList<Int> = LinkedList<Int>()
            // The range is inclusive at both ends. Positions whose key is already in tracedArray
            // are skipped.
            for (position in last[0]..last[1]) {
                val containsKey: Boolean =
                    helper.tracedArray.indexOfKey(position) >= 0
                if (!containsKey) {
                    itemCount.add(position)
                    // Storing the key makes later calls skip this position.
                    helper.tracedArray.append(position, 0)
                }
            }
            if (itemCount.isNotEmpty()) {
                throw NullPointerException()
            }
        }
    }
}
