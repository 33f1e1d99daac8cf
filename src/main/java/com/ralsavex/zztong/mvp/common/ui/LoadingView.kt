/*
 * Draws a white stroked arc with rounded caps, centred in the view, that covers sweepAngle
 * degrees. The centre, radius and arc bounds are computed on the first draw and then cached, so
 * later size changes are not picked up. Setting sweepAngle and redrawing shows a partial ring.
 */
package com.ralsavex.zztong.mvp.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor

class LoadingView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val strokeWidth = 13f
    var sweepAngle = 360f

    lateinit var mPath: Path
    lateinit var mPaint: Paint

    var arcBounds: RectF? = null

    var centerX: Float = 0f
    var centerY: Float = 0f
    var radius: Float = 0f
    var sizeInitialized = false
    private fun initDrawing() {
        mPath = Path()
        mPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            // The label is needed because inside apply a plain strokeWidth would refer to the
            // Paint's own property.
            strokeWidth = this@LoadingView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    init {
        initDrawing()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!sizeInitialized) {
            sizeInitialized = true
            centerX = width / 2f
            centerY = height / 2f
            // The radius is inset by half the stroke so the stroke stays inside the view. For
            // example, a 100×80 view gives centre (50, 40) and radius 40 − ceil(6.5) = 33.
            radius = floor(minOf(centerX, centerY)) - ceil(strokeWidth / 2)
        }

        mPath.reset()
        if (arcBounds == null) {
            arcBounds = RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius)
        }
        // Angle 0 points to the right, and positive sweeps go clockwise.
        mPath.arcTo(arcBounds!!, 0f, sweepAngle)

        canvas?.drawPath(mPath, mPaint)
    }
}
