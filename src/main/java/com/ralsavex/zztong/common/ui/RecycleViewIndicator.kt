/*
 * Draws a horizontal scroll indicator: a full-width rounded track with a rounded thumb on top of
 * it. The thumb's width is ratio times the view width, and progress slides it from the left end to
 * the right end. Callers push both values from outside, and each setter clamps its value and calls
 * invalidate so that onDraw repaints with the new pair.
 */
package com.ralsavex.zztong.common.ui

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 横向列表的滚动指示条：ratio 为可见宽度占总宽度的比例，progress 为滚动进度
 */
class RecycleViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE5E5E5.toInt() }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF5A2E.toInt() }
    /**
     * One rect is reused for both the track and the thumb, so onDraw allocates nothing.
     */
    private val rect = RectF()

    var ratio = 1f
        set(value) {
            // NaN and values above 1 are stored as 1.
            field = if (value.isNaN() || value > 1f) 1f else value
            // The bar hides itself while the whole content fits (ratio 1) and shows again once
            // ratio drops below 1.
            visibility = if (field >= 1f) GONE else VISIBLE
            invalidate()
        }

    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as corner radius gives fully rounded ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val thumbWidth = width * ratio
        // Example: width 300 and ratio 0.25 give a thumb of 75. Progress 0.5 then puts left at
        // (300-75)*0.5 = 112.5, so the thumb spans 112.5 to 187.5. Progress 1 puts its right edge
        // at exactly 300.
        val left = (width - thumbWidth) * progress
        rect.set(left, 0f, left + thumbWidth, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, thumbPaint)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
