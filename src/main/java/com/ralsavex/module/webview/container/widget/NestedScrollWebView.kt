/*
 * Wraps a WebView so its vertical drags and flings take part in AndroidX nested scrolling with an
 * enclosing parent. Touch events are copied, offered to the parent as pre-scroll, then split: the
 * part the page takes goes to the WebView, and any part past the page's top, or all of it while
 * the page sits at scrollY 0, is reported to the parent as unconsumed. On release, a fast drag
 * starts an OverScroller fling. computeScroll replays that fling frame by frame as a non-touch
 * nested scroll. All nested-scroll state lives in one NestedScrollingChildHelper, and each method
 * body first gives PatchProxy a chance to replace it.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.math.abs

open class NestedScrollWebView(context: Context) : WebView(context), NestedScrollingChild3 {
    /**
     * Holds the parent link and nested-scroll state for both touch and non-touch types, and every
     * nested-scroll override below delegates to it. It is declared before the init block so it
     * already exists when init enables nested scrolling.
     */
    private val mChildHelper = NestedScrollingChildHelper(this)
    /**
     * Out-parameter for dispatchNestedPreScroll: index 1 receives how much vertical distance the
     * parent took first.
     */
    private val mScrollConsumed = IntArray(2)
    /**
     * Passed as offsetInWindow to the dispatch calls, which the helper fills with how far this
     * view moved on screen during the dispatch.
     */
    private val mScrollOffset = IntArray(2);
    /**
     * Drives flings. It is created in init, and the later `!!` accesses rely on that.
     */
    private var mScroller: OverScroller? = null

    /**
     * A release must be faster than this, in pixels per second, to start a fling. The value comes
     * from ViewConfiguration, scaled for the screen density.
     */
    private var mMinimumVelocity: Int
    /**
     * Upper cap passed to computeCurrentVelocity, so a very fast release is clamped before it
     * reaches fling.
     */
    private var mMaximumVelocity: Int
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Last raw (screen) Y of the pointer. Raw coordinates keep the delta unaffected when a parent
     * moves this view while it scrolls.
     */
    private var mLastMotionY: Int = 0
    /**
     * Only one listener is held, and each setOnOverScrolled call replaces the previous one.
     */
    private var mOnOverScrolled: OnOverScrolled? = null

    init {
        // Goes through the overridden setter into mChildHelper, which property initialization has
        // already created.
        this.isNestedScrollingEnabled = true
        mScroller = OverScroller(context)
        val configuration: ViewConfiguration = ViewConfiguration.get(getContext())
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity()
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity()
    }

    /**
     * Opens a vertical non-touch nested-scroll session and starts an OverScroller fling from the
     * current scroll position, with no horizontal movement. The scroller only computes positions,
     * and computeScroll turns them into nested-scroll dispatches on each frame.
     */
    private fun fling(velocityY: Int) {
        // If PatchProxy reports the call as supported, its result is used and the body below is
        // skipped. The same guard opens each method that follows.
        if (PatchProxy.proxy(arrayOf(velocityY), this, changeQuickRedirect, false, 8627, arrayOf<Class<*>?>(kotlin.Int::class.java), Void.TYPE).isSupported) {
            return
        }
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL,
                ViewCompat.TYPE_NON_TOUCH)
        // Y limits of Int.MIN_VALUE..Int.MAX_VALUE let the fling run until friction stops it,
        // instead of ending at a content edge.
        mScroller!!.fling(getScrollX(),
                getScrollY(),
                0,
                velocityY,
                0,
                0,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                0,
                0)
        // Baseline for computeScroll's per-frame delta. Without it, the first frame would report
        // the whole distance from 0 to the start position.
        mLastScrollerY = getScrollY()
        // Schedules the next frame so computeScroll runs and advances the fling.
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private var mLastScrollerY: Int = 0
    /**
     * Called at the start of every touch event, so each gesture gets a tracker on its first event.
     */
    private fun initVelocityTrackerIfNotExists() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8624, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Returns the tracker to the pool and clears the field, so the next gesture obtains a fresh
     * one.
     */
    private fun recycleVelocityTracker() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8625, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        if (mVelocityTracker != null) {
            mVelocityTracker!!.recycle()
        }
        mVelocityTracker = null
    }

    /**
     * Called on each animation frame. While the fling runs, it turns the scroller's Y change since
     * the last frame into a non-touch nested-scroll dispatch and schedules another frame. Once the
     * fling ends, it closes the non-touch session and resets the baseline.
     */
    override fun computeScroll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8628, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.computeScroll()
        val mFlingScroller = mScroller
        if (mFlingScroller!!.computeScrollOffset()) {
            val newY = mFlingScroller.currY
            // Example: mLastScrollerY 100 and currY 130 give dy 30.
            val dy = newY - mLastScrollerY
            if (dy != 0) {
                var consumed = 0
                var hiddenY = 0
                // At the page top, the whole step goes to the parent as unconsumed: dy 30 gives
                // consumed 0 and hiddenY 30.
                if (this.scrollY == 0) {
                    hiddenY = dy
                } else {
                    // A step that would cross above the top is split: scrollY 20 with dy -30 gives
                    // hiddenY -10 for the parent and consumed -20.
                    if (this.scrollY + dy < 0) {
                        hiddenY = this.scrollY + dy
                        consumed = -this.scrollY
                    } else {
                        consumed = dy
                    }
                }
                // Horizontal values are always 0, and no window offset is requested.
                dispatchNestedScroll(0,
                        consumed,
                        0,
                        hiddenY,
                        null,
                        ViewCompat.TYPE_NON_TOUCH)
            }
            mLastScrollerY = newY
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // finished scroll
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            }
            // Reset to 0 here, and fling sets it again before the next run.
            mLastScrollerY = 0
        }
    }

    // Nested Scroll implements
    // NestedScrollingChild
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // The Boolean is handed to PatchProxy as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 8631, arrayOf<Class<*>>(kotlin.Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        mChildHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8632, arrayOf<Class<*>?>(), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.isNestedScrollingEnabled()
    }

    // NestedScrollingChild2
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // The typed overloads pass TYPE_TOUCH or TYPE_NON_TOUCH through, so a drag and the fling
        // that follows it keep separate sessions in the helper.
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(axes, type), this, changeQuickRedirect, false, 8643, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 8639, arrayOf<Class<*>>(kotlin.Int::class.java), Void.TYPE).isSupported) {
            return
        }
        mChildHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 8641, arrayOf<Class<*>>(kotlin.Int::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type), this, changeQuickRedirect, false, 8634, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Int::class.java, kotlin.IntArray::class.java, kotlin.Int::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(dx, dy, consumed, offsetInWindow, type), this, changeQuickRedirect, false, 8637, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java, kotlin.IntArray::class.java, kotlin.IntArray::class.java, kotlin.Int::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    /**
     * In the NestedScrollingChild3 variant, the parent writes what it took into consumed instead
     * of returning a flag.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any?>(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed), this, changeQuickRedirect, false, 8635, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Int::class.java, kotlin.IntArray::class.java, kotlin.Int::class.java, kotlin.IntArray::class.java), Void.TYPE).isSupported) {
            return
        }

        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
        )
    }

    // NestedScrollingChild
    override fun startNestedScroll(axes: Int): Boolean {
        // onTouchEvent uses these untyped overloads, and the helper treats them as touch-type
        // calls.
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(axes), this, changeQuickRedirect, false, 8642, arrayOf<Class<*>>(kotlin.Int::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8638, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        mChildHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8640, arrayOf<Class<*>?>(), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int,
                                      dyConsumed: Int,
                                      dxUnconsumed: Int,
                                      dyUnconsumed: Int,
                                      offsetInWindow: IntArray?): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow), this, changeQuickRedirect, false, 8633, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Int::class.java, kotlin.IntArray::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(dx, dy, consumed, offsetInWindow), this, changeQuickRedirect, false, 8636, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java, kotlin.IntArray::class.java, kotlin.IntArray::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(velocityX, velocityY, (if (consumed) 1 else 0).toByte()), this, changeQuickRedirect, false, 8645, arrayOf<Class<*>>(kotlin.Float::class.java, kotlin.Float::class.java, kotlin.Boolean::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(velocityX, velocityY), this, changeQuickRedirect, false, 8644, arrayOf<Class<*>>(kotlin.Float::class.java, kotlin.Float::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Runs the WebView behaviour first, then forwards the same four values to the listener if one
     * is set.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(scrollX, scrollY, (if (clampedX) 1 else 0).toByte(), (if (clampedY) 1 else 0).toByte()), this, changeQuickRedirect, false, 8630, arrayOf<Class<*>>(kotlin.Int::class.java, kotlin.Int::class.java, kotlin.Boolean::class.java, kotlin.Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        mOnOverScrolled?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * Every event is copied into vtev. The copy is adjusted for what the parent takes and then fed
     * to both the velocity tracker and the WebView, while the original event is left unchanged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 8629, arrayOf<Class<*>>(android.view.MotionEvent::class.java), kotlin.Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        initVelocityTrackerIfNotExists()
        val vtev: MotionEvent = MotionEvent.obtain(event)
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                // Opens the touch-type session. The steps below stop any running fling so the
                // finger takes over.
                mLastMotionY = event.getRawY().toInt()
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                mVelocityTracker!!.addMovement(vtev)
                // Refreshes the scroller so that isFinished reflects the current time before the
                // abort decision.
                mScroller!!.computeScrollOffset()
                if (!mScroller!!.isFinished) {
                    mScroller!!.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                var newY: Int = event.getRawY().toInt()
                // The delta is positive when the finger moves up: last 500 and new 480 give deltaY
                // 20.
                var deltaY: Int = mLastMotionY - newY
                // The parent gets the first claim. If it takes 5 of 20, deltaY drops to 15 and the
                // copy is shifted by 5, so the WebView does not also scroll that part.
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    val dy: Int = mScrollConsumed.get(1)
                    deltaY -= dy
                    vtev.offsetLocation(0f, dy.toFloat())
                }
                mLastMotionY = newY
                var hiddenY: Int = 0
                // At scrollY 0, the entire remaining delta is marked for the parent, although the
                // WebView still receives the event.
                if (this.scrollY == 0) {
                    hiddenY = deltaY
                } else {
                    // Scrolling past the top reports only the overshoot to the parent: scrollY 10
                    // with deltaY -25 gives hiddenY -15.
                    if (this.scrollY + deltaY < 0) {
                        hiddenY = this.scrollY + deltaY
                        vtev.offsetLocation(0f, (-hiddenY).toFloat())
                    }
                }
                mVelocityTracker!!.addMovement(vtev)
                var webViewRet: Boolean = super.onTouchEvent(vtev)
                // The page's share is the delta left after the parent's pre-scroll minus the part
                // sent to the parent as unconsumed.
                dispatchNestedScroll(0, deltaY - hiddenY, 0, hiddenY, mScrollOffset)
                // MOVE returns here, so the copy reaches super.onTouchEvent only once. Other
                // actions fall through to the call at the end.
                return webViewRet
            }
            MotionEvent.ACTION_UP -> {
                val velocityTracker: VelocityTracker = mVelocityTracker!!
                // Units of 1000 give pixels per second, capped at mMaximumVelocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity.toFloat())
                var initialVelocity: Int = velocityTracker.getYVelocity().toInt()
                // Negated because the tracker's Y velocity is positive for a downward finger,
                // while scroll deltas here are positive for an upward one.
                if ((abs(initialVelocity) > mMinimumVelocity)) {
                    // 快速滑动，让父层接管
                    fling(-initialVelocity)
                }
                // Ends only the touch-type session. A fling started just above keeps its non-touch
                // session until computeScroll sees it finish.
                stopNestedScroll()
                recycleVelocityTracker()
            }
            // Cancel ends the gesture the same way but never starts a fling.
            MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                recycleVelocityTracker()
            }
            else -> {}
        }
        return super.onTouchEvent(vtev)
    }

    fun setOnOverScrolled(overScrolledListener: OnOverScrolled) {
        if (PatchProxy.proxy(arrayOf<Any>(overScrolledListener), this, changeQuickRedirect, false, 8626, arrayOf<Class<*>>(NestedScrollWebView.OnOverScrolled::class.java), Void.TYPE).isSupported) {
            return
        }
        this.mOnOverScrolled = overScrolledListener
    }

    /**
     * Receives the same values WebView passes to onOverScrolled, after the WebView has handled
     * them.
     */
    interface OnOverScrolled {
        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }

    companion object {
        /**
         * Static slot shared by all instances and passed to every PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
