/*
 * A FrameLayout that clips its children to a rounded rectangle whose four corner radii are set at
 * runtime. Only dispatchDraw is clipped, so the layout's own background is drawn unclipped.
 */
package com.ralsavex.module.dialog_style_layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 四个角可分别设置圆角的FrameLayout，子View按圆角裁剪
 */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Eight values, an x and a y radius for each corner, clockwise from top-left, as
     * Path.addRoundRect expects. Each pair holds the same value, so the corners are circular.
     */
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val rect = RectF()

    /**
     * 按左上、右上、右下、左下的顺序设置圆角
     */
    fun setRoundLayoutRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        floatArrayOf(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())
            .forEachIndexed { i, r ->
                radii[i * 2] = r
                radii[i * 2 + 1] = r
            }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With all radii zero, the path, save and clip are skipped and children draw normally.
        if (radii.all { it == 0f }) {
            super.dispatchDraw(canvas)
            return
        }
        // The path is rebuilt on every draw from the current size, so the corners follow resizes.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
