/*
 * Follows RecyclerView scrolling and passes it on to the exposure helper. When scrolling settles
 * to idle, it checks the range calculator and then marks the exposed range. Each onScrolled call
 * only checks the range calculator. Both callbacks first pass their arguments to PatchProxy and
 * return early when a patch handles the call.
 */
package com.ralsavex.zpm.explosur

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 滚动监听器
 *
 */
class ExposureScrollListener() : RecyclerView.OnScrollListener() {
    public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    recyclerView,
                    newState
                ),
                this,
                changeQuickRedirect,
                false,
                14132,
                arrayOf<Class<*>>(
                    RecyclerView::class.java,
                    Integer.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Marking runs only once the list reaches SCROLL_STATE_IDLE, not on each scroll frame.
        // ensureRecyclerView must run before markExposedRange.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerViewExposureHelper1.requireRangeCalculator(null).ensureRecyclerView()
            RecyclerViewExposureHelper1.markExposedRange(null)
        }
    }

    /**
     * The RecyclerView and both offsets go to PatchProxy along with the classes RecyclerView, int
     * and int, which match this method's parameter types.
     */
    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    recyclerView,
                    dx,
                    dy
                ),
                this,
                changeQuickRedirect,
                false,
                14131,
                arrayOf<Class<*>>(
                    RecyclerView::class.java,
                    Integer.TYPE,
                    Integer.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        RecyclerViewExposureHelper1.requireRangeCalculator(null).ensureRecyclerView()
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
