/*
 * A pull-to-refresh FrameLayout. Every child except headerView is shifted down by currentOffset,
 * and the header is shifted to sit just above that content. dispatchTouchEvent turns a downward
 * drag, once the PtrHandler agrees, into offset changes at half the finger distance. On release,
 * onRelease either starts a refresh by animating to the header height or animates back to 0.
 * refreshComplete later closes the header. All animations share one ValueAnimator: starting a new
 * one cancels the previous one, and a cancelled animation never runs its end callback.
 */
package com.ralsavex.uilib.ptrlayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 下拉刷新容器：内容视图随手指下移，超过头部高度松手后进入刷新并回调 [PtrHandler.onRefreshBegin]，
 * 业务调用 [refreshComplete] 后头部收起。
 */
open class PtrFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var ptrHandler: PtrHandler? = null
    private var headerHeight = 0
    /**
     * Upper bound for currentOffset in px; 0 or a negative value leaves the pull unbounded.
     */
    private var damp = 0
    /**
     * Duration of the closing animation that runs after refreshComplete.
     */
    private var durationToCloseHeader = 1000
    /**
     * Duration used both for snapping back or to the header after release and for a non-immediate
     * autoRefresh.
     */
    private var durationToClose = 200
    private var plRefreshEnabled = true
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    /**
     * 当前下拉距离（px）
     */
    var currentOffset = 0
        private set

    /**
     * 是否正在刷新
     */
    var isRefreshing = false
        private set

    /**
     * 头部视图，子类可提供
     */
    protected var headerView: View? = null

    fun setPtrHandler(handler: PtrHandler?) {
        ptrHandler = handler
    }

    fun setHeaderHeight(height: Int) {
        headerHeight = height
    }

    /**
     * An explicit positive height wins; otherwise the header's measured height is used, and 0 if
     * there is no header. For example, with no explicit height and a header measured at 120 px,
     * this returns 120.
     */
    fun getHeaderHeight(): Int = if (headerHeight > 0) headerHeight else headerView?.measuredHeight ?: 0

    /**
     * 设置最大下拉距离（阻尼），0 表示不限制
     */
    fun setDamp(damp: Int) {
        this.damp = damp
    }

    fun setDurationToCloseHeader(duration: Int) {
        durationToCloseHeader = duration
    }

    fun setDurationToClose(duration: Int) {
        durationToClose = duration
    }

    /**
     * 是否允许下拉刷新
     */
    fun enablePlRefresh(enable: Boolean) {
        plRefreshEnabled = enable
    }

    /**
     * Children are compared by identity with headerView, so all other children, in child order,
     * are treated as content and moved together.
     */
    private fun contentViews(): ArrayList<View> {
        val list = ArrayList<View>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== headerView) {
                list.add(child)
            }
        }
        return list
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reapplies the current offset after each layout, because the header's shift depends on
        // its measured height, which is only known after measuring, and any newly added children
        // need the offset as well.
        applyOffset()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Without a handler nothing can decide whether a pull may start, so touches pass straight
        // through to the children.
        if (!isEnabled || ptrHandler == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down point rather than the previous move, so the
                // first dragged frame already includes the slop distance.
                val dy = ev.y - downY
                // A drag starts only once per gesture, never while a refresh is showing, only for
                // a downward move beyond the touch slop, and only if the handler allows it for the
                // current content and touch points.
                if (!dragging && !isRefreshing && dy > touchSlop
                    && ptrHandler?.checkCanDoRefresh(contentViews(), downX, downY, ev.x, ev.y) == true
                ) {
                    dragging = true
                    // Stops any snap-back or close animation still running so the finger takes
                    // control of the offset.
                    animator?.cancel()
                    ptrHandler?.onUIPrepare()
                    // Children receive a copy of this event marked ACTION_CANCEL so they abandon
                    // their own gesture (scrolling, pressed state) before this layout takes over
                    // the moves.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    // The copy came from MotionEvent.obtain and is owned here, so it is recycled
                    // once dispatched.
                    cancel.recycle()
                }
                if (dragging) {
                    // Half of the finger travel becomes offset; for example, 300 px below the down
                    // point gives an offset of 150.
                    moveTo((ev.y - downY) / 2f)
                    lastY = ev.y
                    // Moves are consumed while dragging and never reach the children.
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    onRelease()
                    // The end of a drag is consumed because the children already received a cancel
                    // when the drag began.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun moveTo(offset: Float) {
        // Pulling back above the start point clamps to 0. With damp 200, an offset of 350 is
        // capped at 200.
        var value = offset.coerceAtLeast(0f).toInt()
        if (damp > 0) {
            value = value.coerceAtMost(damp)
        }
        setOffset(value, true)
    }

    private fun setOffset(offset: Int, underTouch: Boolean) {
        currentOffset = offset
        applyOffset()
        val height = getHeaderHeight()
        // The handler gets the pull as a fraction of the header height, for example 90 / 120 =
        // 0.75. A zero height reports 0 instead of dividing by zero.
        ptrHandler?.onPullChanged(underTouch, if (height > 0) offset.toFloat() / height else 0f)
    }

    private fun applyOffset() {
        for (child in contentViews()) {
            child.translationY = currentOffset.toFloat()
        }
        headerView?.let {
            // The header is moved up by its own height and then down by the offset, so at offset 0
            // it sits fully above the top edge, and at an offset equal to its height its top is at
            // 0.
            it.translationY = (currentOffset - it.measuredHeight).toFloat()
        }
    }

    private fun onRelease() {
        val height = getHeaderHeight()
        // Reaching the header height triggers a refresh. If the height resolves to 0, every
        // release with refresh enabled starts one.
        if (plRefreshEnabled && currentOffset >= height && height >= 0) {
            startRefresh(durationToClose)
        } else {
            // When refresh is disabled or the pull was too short, the content snaps back and the
            // handler hears onUIReset once the animation completes.
            animateTo(0, durationToClose) { ptrHandler?.onUIReset() }
        }
    }

    /**
     * 刷新状态变化，子类可据此控制头部动画
     */
    protected open fun onRefreshStateChanged(refreshing: Boolean) {
    }

    private fun startRefresh(duration: Int) {
        // The flag is set first so that onRefreshStateChanged and any later touch already see the
        // refreshing state, which blocks new drags.
        isRefreshing = true
        onRefreshStateChanged(true)
        // Settles the header at full height. This animation has no end callback of its own.
        animateTo(getHeaderHeight(), duration) {}
        // onRefreshBegin runs immediately, not after the header finishes opening.
        ptrHandler?.onRefreshBegin(this)
    }

    /**
     * 自动刷新：显示头部并开始刷新
     */
    fun autoRefresh(atOnce: Boolean, duration: Int) {
        // A repeated call while a refresh is showing is ignored, so onRefreshBegin fires once per
        // refresh.
        if (isRefreshing) {
            return
        }
        // Mirrors the drag path, where onUIPrepare always comes before the refresh starts.
        ptrHandler?.onUIPrepare()
        // With atOnce the duration is 0, so animateTo jumps to the header height synchronously.
        startRefresh(if (atOnce) 0 else duration)
    }

    fun autoRefresh() {
        autoRefresh(true, durationToClose)
    }

    /**
     * 刷新完成，收起头部
     */
    fun refreshComplete() {
        if (!isRefreshing) {
            return
        }
        // Clearing the flag first re-enables dragging while the header is still closing.
        isRefreshing = false
        onRefreshStateChanged(false)
        // onRefreshComplete fires right away, but onRefreshEnd and onUIReset wait until the close
        // animation ends without being cancelled. A new drag that cancels it skips both for this
        // cycle.
        ptrHandler?.onRefreshComplete(this)
        animateTo(0, durationToCloseHeader) {
            ptrHandler?.onRefreshEnd(true, this)
            ptrHandler?.onUIReset()
        }
    }

    private fun animateTo(target: Int, duration: Int, end: () -> Unit) {
        // Only one animation drives currentOffset at a time, and the cancelled one's end callback
        // is suppressed by its canceled flag.
        animator?.cancel()
        // A zero duration, or an offset already at the target, applies the target and calls end
        // synchronously with no animator.
        if (duration <= 0 || currentOffset == target) {
            setOffset(target, false)
            end()
            return
        }
        animator = ValueAnimator.ofInt(currentOffset, target).apply {
            this.duration = duration.toLong()
            // Animated frames report underTouch as false, which lets the handler tell them apart
            // from finger movement.
            addUpdateListener { setOffset(it.animatedValue as Int, false) }
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps
                // a cancelled animation from running end.
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        end()
                    }
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops offset updates on a detached view, and the cancel flag keeps
        // the pending end callback from running.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
