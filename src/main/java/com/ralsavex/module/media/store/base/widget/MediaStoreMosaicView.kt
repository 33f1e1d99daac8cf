package com.ralsavex.module.media.store.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 马赛克涂抹：图片居中等比显示，手指划过的地方显示成马赛克；
 * [getMosaicBitmap] 按原图尺寸输出涂抹后的图片
 */
class MediaStoreMosaicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var srcBitmap: Bitmap? = null

    private var mosaicBitmap: Bitmap? = null

    /** 涂抹轨迹，坐标为原图坐标 */
    private val paths = mutableListOf<Path>()

    private var currentPath: Path? = null

    private val imageRect = RectF()

    private val imageMatrix = Matrix()

    private val inverseMatrix = Matrix()

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun setSrcBitmap(bitmap: Bitmap?) {
        srcBitmap = bitmap
        paths.clear()
        mosaicBitmap = bitmap?.let { createMosaic(it) }
        strokePaint.shader = mosaicBitmap?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        strokePaint.strokeWidth = bitmap?.let { maxOf(it.width, it.height) / 20f } ?: 0f
        updateMatrix()
        invalidate()
    }

    /**
     * 原图叠加马赛克轨迹后的新图；没有原图时返回 null
     */
    fun getMosaicBitmap(): Bitmap? {
        val src = srcBitmap ?: return null
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, bitmapPaint)
        paths.forEach { canvas.drawPath(it, strokePaint) }
        return result
    }

    /** 缩小再放大，得到格子宽约为长边 1/40 的马赛克图 */
    private fun createMosaic(src: Bitmap): Bitmap {
        val cell = maxOf(1, maxOf(src.width, src.height) / 40)
        val small = Bitmap.createScaledBitmap(src, maxOf(1, src.width / cell), maxOf(1, src.height / cell), false)
        return Bitmap.createScaledBitmap(small, src.width, src.height, false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val src = srcBitmap ?: return
        if (width == 0 || height == 0) return
        imageRect.set(0f, 0f, src.width.toFloat(), src.height.toFloat())
        imageMatrix.setRectToRect(imageRect, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        imageMatrix.invert(inverseMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val src = srcBitmap ?: return
        canvas.save()
        canvas.concat(imageMatrix)
        canvas.drawBitmap(src, 0f, 0f, bitmapPaint)
        paths.forEach { canvas.drawPath(it, strokePaint) }
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (srcBitmap == null) return false
        val point = floatArrayOf(event.x, event.y)
        inverseMatrix.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path().apply { moveTo(point[0], point[1]) }.also { paths.add(it) }
            }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> currentPath = null
        }
        invalidate()
        return true
    }
}
