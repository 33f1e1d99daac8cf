/*
 * Runs a draggable floating panel hosted in its own FrameLayout. initView builds the root layout,
 * inflates the content and takes its first margins from the position ZZKitViewManager holds for
 * the tag, or else from applyDefaultLayoutParams. TouchProxy sends touches here: onTouchMove
 * shifts the margins by the drag delta and calls updateLayoutParams to keep them on screen, and
 * onTouchUp animates the left margin to the nearer horizontal edge. A global layout listener keeps
 * kitViewWidth and kitViewHeight equal to the measured root size, which the clamping uses.
 * performDestroy detaches that listener and drops the activity reference.
 */
package com.ralsavex.zzkit.entry.kitview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zzkit.core.R
import com.ralsavex.zzkit.entry.extension.tagName
import com.ralsavex.zzkit.entry.utils.ScreenUtils
import com.ralsavex.zzkit.entry.utils.SizeUtils
import com.ralsavex.zzkit.entry.viewmanager.FloatIconConfig
import com.ralsavex.zzkit.entry.viewmanager.LastZZKitViewPosInfo
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewLaunchMode
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewLayoutParams
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewManager

abstract class AbsZZKitView : ZZKitView, TouchProxy.OnTouchEventListener {

    /**
     * Key for every position lookup in ZZKitViewManager and FloatIconConfig branch; it falls back
     * to an empty string when the class has no canonical name, such as an anonymous class.
     */
    var tag: String = javaClass.canonicalName ?: ""
    var savedState: Bundle? = null

    /**
     * 悬浮窗所在的页面，由 ZZKitViewManagerImpl 添加时设置
     */
    var activity: Activity? = null

    val viewArgs = ViewArgs()
    var kitView: View? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var rootLayout: FrameLayout? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var layoutParams: FrameLayout.LayoutParams? = null

    lateinit var mKitViewLayoutParams: ZZKitViewLayoutParams

    var kitViewWidth = 0
    var kitViewHeight = 0

    private var layoutObserver: ViewTreeObserver? = null
    /**
     * Resolved on first use: reuses the manager's record for this tag, or creates one and
     * registers it there. If tag changes after that, the record stays bound to the old tag.
     */
    private val mLastKitViewPosInfo: LastZZKitViewPosInfo by lazy {
        if (ZZKitViewManager.getInstance().getLastPosInfo(tag) == null) {
            LastZZKitViewPosInfo().apply {
                ZZKitViewManager.getInstance().setLastPosInfo(tag, this)
            }
        } else {
            ZZKitViewManager.getInstance().getLastPosInfo(tag)!!
        }
    }

    /**
     * 本悬浮窗按 tag 记下的上次位置
     */
    fun kitViewCallback(): LastZZKitViewPosInfo = mLastKitViewPosInfo

    // keeps the measured size of the root layout up to date
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Both sizes stay 0 until the first layout pass, and updateLayoutParams leaves width
            // and height alone while they are 0.
            rootLayout?.let {
                kitViewWidth = it.measuredWidth
                kitViewHeight = it.measuredHeight
            }
        }

    @JvmField
    var touchProxy: TouchProxy = TouchProxy(this)

    /**
     * Returns the screen height in landscape and the width otherwise; updateLayoutParams pairs it
     * with the opposite axis in landscape, so top is always checked against getScreenHeight and
     * left against getScreenWidth.
     */
    val screenWidth: Int
        get() {
            return if (ScreenUtils.isLandscape()) ScreenUtils.getScreenHeight() else ScreenUtils.getScreenWidth()
        }

    val screenHeight: Int
        get() {
            return if (ScreenUtils.isLandscape()) ScreenUtils.getScreenWidth() else ScreenUtils.getScreenHeight()
        }

    @SuppressLint("ClickableViewAccessibility")
    fun initView(context: Context) {
        // rootLayout must exist before addLayoutListener, which reads its viewTreeObserver;
        // otherwise no listener is registered and the measured sizes never update.
        rootLayout = FrameLayout(context)
        addLayoutListener()
        kitView = LayoutInflater.from(context).inflate(R.layout.qa_layout_zz_debug_kit_entrance, rootLayout, false)
        rootLayout?.addView(kitView)
        rootLayout?.setOnTouchListener { v, event -> touchProxy.onTouchEvent(v, event) }
        // Registering a click listener marks the layout clickable, even though the handler does
        // nothing.
        rootLayout?.setOnClickListener { }
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams!!.gravity = Gravity.TOP or Gravity.START
        mKitViewLayoutParams = ZZKitViewLayoutParams()
        mKitViewLayoutParams.gravity = Gravity.TOP or Gravity.START
        // Subclasses override this to change the starting size and place; the result feeds the
        // margins below only when the manager has no saved info for the tag.
        applyDefaultLayoutParams(mKitViewLayoutParams)

        layoutParams?.apply {
            width = mKitViewLayoutParams.width
            height = mKitViewLayoutParams.height
            gravity = mKitViewLayoutParams.gravity
            // The inner apply returns its non-null receiver, so the elvis branch runs only when
            // getViewInfo returns null, and then sets the default margins on layoutParams.
            ZZKitViewManager.getInstance().getViewInfo(tag)?.apply {
                leftMargin = position.x
                topMargin = position.y
            } ?: apply {
                leftMargin = mKitViewLayoutParams.positionX
                topMargin = mKitViewLayoutParams.positionY
            }
        }
    }

    private fun addLayoutListener() {
        // Guard keeps the listener from being registered twice.
        if (layoutObserver != null) {
            return
        }
        rootLayout?.let {
            layoutObserver = it.viewTreeObserver
            layoutObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    open fun applyDefaultLayoutParams(kitViewLayoutParams: ZZKitViewLayoutParams): Unit {
        kitViewLayoutParams.width = WRAP_CONTENT

        kitViewLayoutParams.height = WRAP_CONTENT

        kitViewLayoutParams.gravity = Gravity.TOP or Gravity.START

        // Default is the right edge, vertically centred: screen 1080x1920 with a 120x200 root
        // gives positionX 960 and positionY 860.
        kitViewLayoutParams.positionX = ScreenUtils.getScreenWidth() - SizeUtils.getMeasuredWidth(rootLayout)

        kitViewLayoutParams.positionY = (ScreenUtils.getScreenHeight() - SizeUtils.getMeasuredHeight(rootLayout)) / 2
    }

    open fun refreshLayout() {
        rootLayout?.requestLayout()
    }

    open fun updateLayoutParams(tag: String, isActivityBackResume: Boolean = false) {
        val curRootLayout = rootLayout
        val curLayoutParams = layoutParams
        if (curRootLayout == null || kitView == null || curLayoutParams == null) {
            return
        }
        // On return to an activity, the entrance view takes its stored FloatIconConfig position
        // and other views take the manager's info; in every other call the current margins are
        // recorded in the last-position record.
        if (isActivityBackResume) {
            if (tag == EntranceZZKitView::class.tagName()) {
                curLayoutParams.leftMargin = FloatIconConfig.getPosX(curRootLayout)
                curLayoutParams.topMargin = FloatIconConfig.getPosY(curRootLayout)
            } else ZZKitViewManager.getInstance().getViewInfo(tag)?.apply {
                curLayoutParams.leftMargin = position.x
                curLayoutParams.topMargin = position.y
            }
        } else {
            mLastKitViewPosInfo.setLeftMargin(curLayoutParams.leftMargin)
            mLastKitViewPosInfo.setTopMargin(curLayoutParams.topMargin)
        }
        // The entrance view keeps wrap content; other views are pinned to their measured size once
        // it is known.
        if (tag == EntranceZZKitView::class.tagName()) {
            curLayoutParams.width = WRAP_CONTENT
            curLayoutParams.height = WRAP_CONTENT
        } else {
            if (kitViewWidth != 0) {
                curLayoutParams.width = kitViewWidth
            }
            if (kitViewHeight != 0) {
                curLayoutParams.height = kitViewHeight
            }
        }

        // Upper clamp. Portrait with screen height 1920, kitViewHeight 200 and topMargin 1800
        // gives topMargin 1720.
        if (ScreenUtils.isLandscape()) {
            if (curLayoutParams.topMargin >= screenWidth - kitViewHeight) {
                curLayoutParams.topMargin = screenWidth - kitViewHeight
            }
        } else {
            if (curLayoutParams.topMargin >= screenHeight - kitViewHeight) {
                curLayoutParams.topMargin = screenHeight - kitViewHeight
            }
        }
        if (ScreenUtils.isLandscape()) {
            if (curLayoutParams.leftMargin >= screenHeight - kitViewWidth) {
                curLayoutParams.leftMargin = screenHeight - kitViewWidth
            }
        } else {
            if (curLayoutParams.leftMargin >= screenWidth - kitViewWidth) {
                curLayoutParams.leftMargin = screenWidth - kitViewWidth
            }
        }

        // Lower bounds run last, so a view larger than the screen ends with a margin of 0.
        if (curLayoutParams.topMargin <= 0) {
            curLayoutParams.topMargin = 0
        }
        if (curLayoutParams.leftMargin <= 0) {
            curLayoutParams.leftMargin = 0
        }
        // Reassigning the params makes the view request a new layout with the clamped margins.
        curRootLayout.layoutParams = curLayoutParams
    }

    /**
     * 页面移除悬浮窗时调用：不再监听根布局的布局变化
     */
    fun performDestroy() {
        // Removing a listener from an observer that is no longer alive throws, hence the isAlive
        // check.
        layoutObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(globalLayoutListener)
        layoutObserver = null
        activity = null
    }

    fun setLaunchMode(value: ZZKitViewLaunchMode) {
        viewArgs.launchMode = value
    }

    override fun onTouchDown(x: Int, y: Int) {
    }

    /**
     * Drag adds the pointer delta; the call without the resume flag also saves the new margins
     * into the last-position record.
     */
    override fun onTouchMove(x: Int, y: Int, dx: Int, dy: Int) {
        layoutParams?.apply {
            leftMargin += dx
            topMargin += dy
        }
        updateLayoutParams(this.tag)
    }

    override fun onTouchUp(x: Int, y: Int) {
        animatedMoveToEdge()
    }

    private fun animatedMoveToEdge() {
        // Returns early before the first layout or when not attached to a ViewGroup.
        val rootLayoutWidth = rootLayout?.width ?: return
        val parentView = rootLayout?.parent
        if (parentView == null || parentView !is ViewGroup) return
        layoutParams?.apply {
            val params = this
            val startMargin = leftMargin
            val parentViewWidth = parentView.width
            if (rootLayoutWidth <= 0 || parentViewWidth <= 0) return
            val moveToRight = parentViewWidth - rootLayoutWidth
            // snap to whichever horizontal edge is nearer
            val toMargin = if (startMargin > moveToRight / 2) moveToRight else 0
            ValueAnimator.ofInt(startMargin, toMargin).apply {
                duration = 150
                // Each frame writes only leftMargin and reassigns the params so the view moves;
                // topMargin is unchanged.
                addUpdateListener { animation ->
                    params.leftMargin = animation.animatedValue as Int
                    this@AbsZZKitView.rootLayout?.layoutParams = params
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        updateViewInfoAfterAnim(this@AbsZZKitView)
                    }
                })
                start()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Only the entrance view has its snapped position saved; other views are not written here.
         */
        private fun updateViewInfoAfterAnim(kitView: AbsZZKitView) {
            if (kitView.tag == EntranceZZKitView::class.tagName()) {
                kitView.layoutParams?.apply {
                    // saved to sp
                    FloatIconConfig.setPosX(leftMargin)
                    FloatIconConfig.setPosY(topMargin)

                    ZZKitViewManager.getInstance().updateViewInfo(kitView.tag, leftMargin, topMargin)
                }
            }
        }
    }

    /**
     * Holds the launch mode, SINGLE_INSTANCE unless setLaunchMode changes it.
     */
    class ViewArgs {

        @Suppress("MemberVisibilityCanBePrivate")
        var launchMode: ZZKitViewLaunchMode = ZZKitViewLaunchMode.SINGLE_INSTANCE
    }
}
