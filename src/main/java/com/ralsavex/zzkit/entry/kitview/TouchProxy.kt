/*
 * Keeps per-gesture state from ACTION_DOWN to ACTION_UP, so one proxy instance can track only one
 * gesture at a time.
 */
package com.ralsavex.zzkit.entry.kitview

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * 悬浮窗的触摸处理：按下后移动超过系统的触摸阈值才算拖动，拖动时逐步回调位移；
 * 未拖动就抬起算一次点击，交给 view 的点击监听
 */
class TouchProxy(private val eventListener: OnTouchEventListener) {

    private var startX = 0
    private var startY = 0
    private var lastX = 0
    private var lastY = 0
    private var moving = false

    fun onTouchEvent(v: View, event: MotionEvent): Boolean {
        // Raw screen coordinates keep the deltas correct even while the view moves under the
        // finger.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = x
                startY = y
                lastX = x
                lastY = y
                moving = false
                eventListener.onTouchDown(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                // Example with a slop of 8 and a press at x 100: a move to 105 is swallowed, and a
                // move to 110 starts the drag with dx 10, because lastX stays at the press point
                // until dragging begins.
                if (!moving && abs(x - startX) < slop && abs(y - startY) < slop) {
                    return true
                }
                moving = true
                eventListener.onTouchMove(x, y, x - lastX, y - lastY)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                eventListener.onTouchUp(x, y)
                if (!moving) {
                    // Only a gesture that never started dragging counts as a click, and that click
                    // is what triggers the view's click listener.
                    v.performClick()
                }
                moving = false
            }
            // A cancelled gesture ends with neither onTouchUp nor a click.
            MotionEvent.ACTION_CANCEL -> moving = false
        }
        // Returning true for every action keeps the whole gesture routed to this handler.
        return true
    }

    interface OnTouchEventListener {
        fun onTouchDown(x: Int, y: Int)

        fun onTouchMove(x: Int, y: Int, dx: Int, dy: Int)

        fun onTouchUp(x: Int, y: Int)
    }
}
