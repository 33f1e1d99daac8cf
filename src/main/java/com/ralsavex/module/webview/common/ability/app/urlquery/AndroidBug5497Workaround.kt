/*
 * Keeps the content root's first child as tall as the bottom edge of the window's visible area, so
 * a soft keyboard shrinks it rather than covering it. addListener attaches a global-layout
 * listener and removeListener detaches it. On each layout pass the listener calls
 * possiblyResizeChildOfContent, which writes a new height and requests layout only when that
 * bottom edge has moved.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 布局变化时，把内容根布局的高度调整为窗口可见区域的底部，
 * 避免软键盘遮挡内容
 */
class AndroidBug5497Workaround(activity: Activity) {

    private val contentView: ViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
    /**
     * Null when the content view has no child; every method then does nothing.
     */
    private val rootView = contentView.getChildAt(0)
    /**
     * The child's own params object as of construction, so writing its height resizes the child
     * directly.
     */
    private val rootViewLayout: ViewGroup.LayoutParams?
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        if (PatchProxy.proxy(
                arrayOf(this),
                null, changeQuickRedirect, true, 7611, arrayOf(
                    AndroidBug5497Workaround::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return@OnGlobalLayoutListener
        }
        possiblyResizeChildOfContent()
    }
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private var bottomPrevious = 0
    private val visibleAreaOfWindowBounds = Rect()

    init {
        rootViewLayout = if (rootView != null) {
            rootView.layoutParams
        } else {
            null
        }
    }

    private fun possiblyResizeChildOfContent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7610, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        rootView ?: return
        rootViewLayout ?: return

        rootView.getWindowVisibleDisplayFrame(visibleAreaOfWindowBounds)

        val bottomThisTime = visibleAreaOfWindowBounds.bottom

        if (bottomThisTime != bottomPrevious) {
            // The height is the frame's bottom coordinate, not the frame's height, so any strip
            // above the frame's top stays included. For example, the bottom is 2340 with no
            // keyboard, 1500 once the keyboard opens, and 2340 again after it closes.
            rootViewLayout.height = bottomThisTime
            bottomPrevious = bottomThisTime
            rootView.requestLayout()
        }
    }

    fun addListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7608, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        rootView?.apply {
            viewTreeObserver?.apply {
                // Removing first means repeated addListener calls never register the listener
                // twice.
                removeOnGlobalLayoutListener(listener)
                addOnGlobalLayoutListener(listener)
            }
        }
    }

    fun removeListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7609, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        rootView?.apply {
            viewTreeObserver?.apply {
                removeOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * When a patch set here handles a call and PatchProxy reports isSupported, the guarded method
     * returns before running its own body.
     */
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
