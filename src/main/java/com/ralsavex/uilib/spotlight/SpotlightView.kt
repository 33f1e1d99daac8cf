/*
 * Overlay view that paints its whole area with backgroundColor on every draw. Both paints are
 * built lazily on first use. shapePaint uses the CLEAR transfer mode, which erases the pixels it
 * covers.
 */
package com.ralsavex.uilib.spotlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt

/**
 * 全局视图高亮
 *
 */
class SpotlightView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @ColorInt backgroundColor: Int = 0
) : FrameLayout(context, attrs, 0) {
  private var target: Target? = null

  /**
   * The default color 0 is fully transparent.
   */
  private val backgroundPaintLazy: Lazy<Paint> = lazy {
    Paint().apply { color = backgroundColor }
  }

  private val backgroundPaint: Paint
    get() = backgroundPaintLazy.value

  private val shapePaintLazy: Lazy<Paint> = lazy {
    Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
  }

  private val shapePaint: Paint
    get() = shapePaintLazy.value

  init {
    // FrameLayout skips onDraw by default, so this is needed for the background to be painted.
    setWillNotDraw(false)
    // A hardware layer makes CLEAR erase pixels in this view's own layer, not in the window behind
    // it.
    setLayerType(LAYER_TYPE_HARDWARE, null)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawRect(0F, 0F, this.width.toFloat(), this.height.toFloat(), backgroundPaint)
  }
}
