/*
 * Reports each adapter position of a RecyclerView once, when enough of its item view is on screen.
 * It listens to scrolling on that list and on every enclosing RecyclerView. checkExposure finds
 * the visible position range, clips each item's bounds to the list's visible rect, and calls
 * onShow when the visible area percentage reaches the value from percentageDelegate. A boolean
 * array indexed by position records which items were reported; DataObserver resizes, shifts or
 * clears it on adapter changes and rechecks after the next layout. The attach-state listeners
 * register and unregister the scroll listener chain and, with resetOnDetach, clear flags so items
 * can fire again.
 */
package com.ralsavex.base.adapter.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralsavex.base.R
import com.ralsavex.module.buglyutil.impl.UtilExport
import com.meituan.robust.ChangeQuickRedirect

public var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * RecyclerView适配器Item曝光追踪器
 * @param onShow 回调
 * @param percentageDelegate 获取指定Item的曝光显示比例，返回 null 表示永不曝光
 * @param skipDuringDrag 为 true 时，列表处于 SETTLING 状态下滚动不检测曝光
 * @param resetOnDetach 控制Item曝光之后所有视图都离开窗口之后，重新返回时是否重新触发曝光追踪
 */
class ItemShowTracker(
    val onShow: (position: Int) -> Unit,
    val percentageDelegate: (position: Int) -> Int? = { 0 },
    val skipDuringDrag: Boolean = true,
    val resetOnDetach: Boolean = false,
) : RecyclerView.OnScrollListener() {

    // The list whose items are tracked; checkExposure returns at once and attach and detach do
    // nothing while it is null.
    var recyclerView: RecyclerView? = null
    // Index is adapter position and true means onShow already fired for it. It starts empty, so
    // nothing is reported until DataObserver sizes it from the adapter.
    var shownFlags = booleanArrayOf()
    // True only while the scroll state is SETTLING; onScrolled reads it.
    var isDragging: Boolean = false
    val dataObserver = DataObserver()


    // Runs on idle, on scroll frames, after data-change layouts and on window attach. It is the
    // only place onShow fires, and a position fires at most once until its flag is cleared.
    fun checkExposure() {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager ?: return

        val rootRectForRenderingRange = Rect()
        // Returns false when no part of the list is visible, so no item can count as exposed.
        if (!rv.getLocalVisibleRect(rootRectForRenderingRange)) {
            return
        }

        val firstVisiblePosition: Int
        val lastVisiblePosition: Int


        when (lm) {
            is LinearLayoutManager -> {
                firstVisiblePosition = lm.findFirstVisibleItemPosition()
                lastVisiblePosition = lm.findLastVisibleItemPosition()
            }

            is StaggeredGridLayoutManager -> {
                // Staggered grids take the smallest first and the largest last position across
                // spans; spans with firsts 4 and 3 and lasts 9 and 10 give the range 3..10.
                val firstVisibleItemPositions = IntArray(lm.spanCount)
                val lastVisibleItemPositions = IntArray(lm.spanCount)

                lm.findFirstVisibleItemPositions(firstVisibleItemPositions)
                lm.findLastVisibleItemPositions(lastVisibleItemPositions)

                firstVisiblePosition = firstVisibleItemPositions[0].let {
                    var minPosition = it
                    for (i in 1 until lm.spanCount) {
                        if (minPosition > firstVisibleItemPositions[i]) {
                            minPosition = firstVisibleItemPositions[i]
                        }
                    }
                    minPosition
                }
                lastVisiblePosition = lastVisibleItemPositions[0].let {
                    var maxPosition = it
                    for (i in 1 until lm.spanCount) {
                        if (maxPosition < lastVisibleItemPositions[i]) {
                            maxPosition = lastVisibleItemPositions[i]
                        }
                    }
                    maxPosition
                }
            }

            else -> {
                // Other layout managers yield the range -1..-1, which the indices check below
                // skips.
                firstVisiblePosition = -1
                lastVisiblePosition = -1
            }
        }

        if (firstVisiblePosition > lastVisiblePosition) return

        for (position in firstVisiblePosition..lastVisiblePosition) {
            // The delegate is asked for every position in range, including ones already shown; a
            // null result skips the item.
            val shownPercentage = percentageDelegate.invoke(position)
            val itemView = lm.findViewByPosition(position)
            // The indices check also drops -1 and any position the flag array has not grown to
            // yet.
            if (position in shownFlags.indices
                && !shownFlags[position]
                && shownPercentage != null
                && itemView != null
            ) {
                val itemRectForRenderingPercentage = Rect()
                // Item bounds are in this RecyclerView's coordinates and are clamped to the
                // visible rect's bounds. For example, top = -50, bottom = 150 and a visible rect
                // from 0 to 1000 give a visible height of 150. With the full width visible, that is
                // 150/200 = 75%.
                val itemHeight = itemRectForRenderingPercentage.let {
                    it.bottom = itemView.bottom.coerceAtMost(rootRectForRenderingRange.bottom)
                    it.top = itemView.top.coerceAtLeast(rootRectForRenderingRange.top)
                    val top = it.top
                    val bottom = it.bottom

                    it.right = itemView.right.coerceAtMost(rootRectForRenderingRange.right)
                    it.left = itemView.left.coerceAtLeast(rootRectForRenderingRange.left)

                    bottom - top
                }
                val itemWidth = itemRectForRenderingPercentage.let {
                    it.right - it.left
                }
                // An item counts only if both clipped sides are non-negative and its visible share
                // of the full area reaches the threshold. With the default threshold of 0, any
                // item touching the visible rect qualifies, while one fully outside gets a
                // negative clipped side.
                val isExposure = (itemRectForRenderingPercentage.let {
                    it.bottom - it.top >= 0 && it.right - it.left >= 0
                } && (itemHeight * itemWidth).toFloat() * 100 / (itemView.height * itemView.width) >= shownPercentage)
                if (isExposure) {
                    // The flag is set before the callback, so a recheck started from inside onShow
                    // cannot report the same position again.
                    shownFlags[position] = true
                    onShow(position)
                }
            }
        }
    }

    // Adds this listener to the tracked list and to each enclosing RecyclerView found up the
    // parent chain, so scrolling an outer list also rechecks the inner one. Each list's
    // R.id.recyclerview tag stores its next outer RecyclerView, or null, for detach to follow.
    fun attach() {
        var rv = recyclerView
        while (rv != null) {
            rv.addOnScrollListener(this)
            var parent = rv.parent
            var _pParent: RecyclerView? = null
            while (parent != null) {
                if (parent is ViewGroup) {
                    if (parent is RecyclerView) {
                        _pParent = parent
                        break
                    }
                    parent = parent.parent
                } else {
                    // A parent that is not a ViewGroup, such as the view root, ends the search
                    // with no outer list.
                    break
                }
            }
            val pParent = _pParent
            rv.setTag(R.id.recyclerview, pParent)
            rv = pParent
        }
    }

    // Follows the chain saved in the tags by attach, removing the listener and clearing each tag;
    // without a prior attach only the tracked list itself is handled.
    fun detach() {
        var rv = recyclerView
        while (rv != null) {
            rv.removeOnScrollListener(this)
            val pParent = rv.getTag(R.id.recyclerview) as? RecyclerView
            rv.setTag(R.id.recyclerview, null)
            rv = pParent
        }
    }

    // With resetOnDetach, a child leaving the window clears its position's flag so it is reported
    // again when it returns. getChildLayoutPosition can give -1, which the indices check ignores.
    val itemAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            if (resetOnDetach) {
                recyclerView?.getChildLayoutPosition(view)?.let {
                    if (it in shownFlags.indices) {
                        shownFlags[it] = false
                    }
                }
            }
        }

        override fun onChildViewAttachedToWindow(view: View) {}
    }

    val recyclerViewAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Listeners are registered before the immediate check so items already visible when
            // the list enters the window are reported.
            attach()
            checkExposure()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Only children attached at this moment are cleared; other positions keep their flags.
            if (resetOnDetach) {
                recyclerView?.apply {
                    for (child in children) {
                        val position = getChildLayoutPosition(child)
                        if (position in shownFlags.indices) {
                            shownFlags[position] = false
                        }
                    }
                }
            }
            detach()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isDragging = newState == RecyclerView.SCROLL_STATE_SETTLING
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                checkExposure()
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // With skipDuringDrag, frames during SETTLING are skipped and the move to IDLE performs
        // the check instead.
        if (skipDuringDrag && isDragging) {
            return
        }
        checkExposure()
    }

    // Keeps shownFlags aligned with adapter positions. Each callback ignores ranges outside the
    // current array and defers checkExposure to the next layout, when the layout manager reports
    // the new positions.
    inner class DataObserver : RecyclerView.AdapterDataObserver() {
        /**
         * A full change rebuilds the array at the adapter's count with all flags false, then goes
         * through the range path to schedule the recheck.
         */
        override fun onChanged() {
            val itemCount = recyclerView?.adapter?.itemCount ?: 0
            shownFlags = BooleanArray(itemCount)
            onItemRangeChanged(0, shownFlags.size)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Changed items lose their flag so they can be reported again.
            if (positionStart >= 0 && positionStart + itemCount <= shownFlags.size) {
                try {
                    shownFlags.fill(false, positionStart, positionStart + itemCount)
                } catch (e: Exception) {
                    shownFlags = BooleanArray(recyclerView?.adapter?.itemCount ?: 0)
                    UtilExport.ANDROID.postCatchException("ItemShowTracker_onItemRangeChanged_Exception", e)
                }
                recyclerView?.doOnNextLayout {
                    checkExposure()
                }
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart >= 0 && positionStart <= shownFlags.size) {
                // Take a size of 5 and an insert of 2 at 1: old 0 stays, old 1..4 move to 3..6,
                // and new slots 1 and 2 start false.
                shownFlags = BooleanArray(shownFlags.size + itemCount).also {
                    shownFlags.copyInto(it, 0, 0, positionStart)
                    shownFlags.copyInto(
                        it,
                        positionStart + itemCount,
                        positionStart,
                        shownFlags.size
                    )
                }
                recyclerView?.doOnNextLayout {
                    checkExposure()
                }
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition == toPosition) return
            if (fromPosition in shownFlags.indices && toPosition in shownFlags.indices) {
                // Bubble the moved flag step by step towards its new position
                var previous = fromPosition
                // Moving from 1 to 3 swaps at i = 1 (no effect), 2 and 3, so the flag of 1 ends at
                // 3 while old 2 and 3 shift to 1 and 2. A move to a smaller index steps by -1.
                for (i in IntProgression.fromClosedRange(fromPosition, toPosition, toPosition.compareTo(fromPosition))) {
                    shownFlags.let {
                        val t = it[previous]
                        it[previous] = it[i]
                        it[i] = t
                    }
                    previous = i
                }
                recyclerView?.doOnNextLayout {
                    checkExposure()
                }
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            if (positionStart >= 0 && positionStart + itemCount <= shownFlags.size) {
                // Take a size of 5 and a removal of 2 at 1: the new size is 3, holding old 0, 3
                // and 4.
                shownFlags = BooleanArray(shownFlags.size - itemCount).also {
                    shownFlags.copyInto(it, 0, 0, positionStart)
                    shownFlags.copyInto(
                        it,
                        positionStart,
                        positionStart + itemCount,
                        shownFlags.size
                    )
                }
                recyclerView?.doOnNextLayout {
                    checkExposure()
                }
            }
        }
    }
}
