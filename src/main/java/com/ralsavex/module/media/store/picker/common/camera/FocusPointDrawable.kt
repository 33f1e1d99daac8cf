/*
 * Draws a white anti-aliased ring centred in its bounds. onBoundsChange computes radius and centre
 * from the current stroke width, so the width has to be set before bounds for the ring to fit.
 * draw does nothing until a non-zero radius exists, and alpha and colour filter are passed
 * straight to the paint.
 */
package com.ralsavex.module.media.store.picker.common.camera

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import app.text.createAntiAliasPaint

import kotlin.math.min

internal class FocusPointDrawable : Drawable() {
    private val paint:Paint = createAntiAliasPaint(true).apply {
		style = Paint.Style.STROKE
        color = Color.WHITE
    }


    private var radius:Float = 0f

    private var centerX = 0f
    private var centerY = 0f

    /** Returns true when the stroke width was changed. */
    fun setStrokeWidth(strokeWidth:Float) : Boolean{
		if(strokeWidth == paint.strokeWidth){
			return false
        } else {
			paint.strokeWidth = strokeWidth
            return true
        }
    }

	override fun draw(canvas: Canvas) {
		if (radius == 0f) {
			return
		}
		canvas.drawCircle(centerX, centerY, radius, paint)
	}

	/**
	 * Keeps the stroke inside the bounds: 100x80 with stroke 4 gives radius 40 - 2 = 38 at centre
	 * (50, 40).
	 */
	override fun onBoundsChange(bounds: Rect) {
		val w = bounds.width()
		val h = bounds.height()
		radius = min(w,h).toFloat() / 2f - (paint.strokeWidth)/2f
		centerX = w.toFloat() / 2f
		centerY = h.toFloat() / 2f
	}

	@Deprecated("Deprecated in Java")
	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}

	override fun setAlpha(alpha: Int) {
		paint.alpha = alpha
	}

	override fun setColorFilter(colorFiter: ColorFilter?) {
		paint.colorFilter = colorFiter
	}
}
