/*
 * Draws a round capture button and turns taps into recording or capture callbacks. In video mode a
 * tap asks onRecordVideoListener to pause or start, and the drawn state flips only when that call
 * returns true; in picture mode a tap just invokes onCapturePicture. setState stores the state and
 * triggers a redraw, and onDraw paints one of two looks from the sizes and centre that
 * onSizeChanged works out. A tap within 400 ms of the last handled tap is dropped.
 */
package com.ralsavex.module.media.store.picker.business.videocapture.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import app.text.createAntiAliasPaint

import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.media.store.picker.R

import kotlin.math.min

/**
 * 录制视频按钮
 *
 * 功能：
 * 点击一次录制视频，再点一次暂停录制。暂停录制点击返回继续录制。
 */

class RecordVideoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
), View.OnClickListener {

    /**
     * The mode constants are compared against recordMode, and the state constants against state;
     * STATE_PLAY is the recording look and STATE_PAUSE the idle look.
     */
    companion object {
        // 录制模式 - 拍照
        const val MODE_TAKE_PICTURE = 1

        // 录制模式 - 视频
        const val MODE_RECORD_VIDEO = 2

        // 当前是播放中
        const val STATE_PLAY = 0
        // 当前是暂停中
        const val STATE_PAUSE = 1
    }

    // 上次点击的时间，用于防止短时间连续点击多次的问题。
    private var lastClickTime = 0L

    // 中间圆形的半径
    private var innerRadius = 0f
    // 外环宽度
    private var ringWidth = 0
    // View的宽高
    private var viewSize = 0

    /**
     * Read in onSizeChanged, which centres it, and drawn only in STATE_PLAY.
     */
    private lateinit var recordPauseBitmap: Bitmap

    // 记录模式（图片还是视频）
    private var recordMode = MODE_RECORD_VIDEO
    // 状态
    private var state = STATE_PAUSE
    // 当前View的中心点
    private var centerX = 0
    private var centerY = 0
    private var drawableLeft = 0f
    private var drawableTop = 0f

    // 单击的回调
    var onRecordVideoListener: OnRecordVideoListener? = null
    /**
     * Called on every accepted tap whenever recordMode is not MODE_RECORD_VIDEO.
     */
    var onCapturePicture: (()->Unit)? = null

    private val paintRecordPauseLazy: Paint by lazy { createAntiAliasPaint(true) }
    private val paintLazy: Paint by lazy { createAntiAliasPaint(true) }
    private val paintRingLazy: Paint by lazy {
        createAntiAliasPaint(true).apply {
            this.style = Paint.Style.STROKE
            this.strokeCap = Paint.Cap.ROUND
        }
    }
    private val ovalRectF = RectF()
    /**
     * Read once at construction, so later theme or resource changes are not picked up.
     */
    private val whiteAlpha50: Int = resources.getColor(R.color.media_store_white_alpha_50)

    private fun getPaintRecordPause(): Paint {
        return paintRecordPauseLazy
    }

    private fun getPaint(): Paint {
        return paintLazy
    }

    private fun getPaintRing(): Paint {
        return paintRingLazy
    }

    init {
        init()
    }

    private fun init() {
        // Three density-independent pixels, e.g. 9 px at density 3; a fixed 9 is used in the
        // layout editor.
        ringWidth = if (isInEditMode) 9 else (resources.displayMetrics.density * 3).toInt()

        val option = BitmapFactory.Options()
        option.inPreferredConfig = Bitmap.Config.RGB_565

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.media_store_icon_record_pause_red, option)
        if (null != bitmap) {
            // Scaled to its own width and height, so the copy keeps the decoded size.
            recordPauseBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, false)
        }

        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        AutoTrackClick.autoTrackOnClick(v)
        val currentTimeMillis = System.currentTimeMillis()
        // Ignored taps do not move lastClickTime: with a handled tap at 1000 ms, one at 1300 ms is
        // dropped and one at 1450 ms is handled.
        if (currentTimeMillis - lastClickTime < 400) {
            return
        }

        if (recordMode == MODE_RECORD_VIDEO) {
            if (state == STATE_PLAY) {
                // 录制中点击时，如果回调返回true，表示可以暂停录制
                if (onRecordVideoListener?.onPauseRecord() == true) {
                    setState(STATE_PAUSE)
                }
            } else {
                // 暂停中点击播放时，如果回调返回true，表示可以开始录制
                if (onRecordVideoListener?.onStartRecord() == true) {
                    setState(STATE_PLAY)
                }
            }
        } else {
            onCapturePicture?.invoke()
        }

        // Set even when the listener refused the change, so a refused tap still opens a new 400 ms
        // window.
        lastClickTime = currentTimeMillis
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (state == STATE_PLAY) {
            getPaint().color = resources.getColor(R.color.media_store_white)
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), innerRadius, getPaint())

            // The rectangle is inset by ringWidth and the stroke below is 2 × ringWidth wide, so
            // the ring fills from the view edge to 2 × ringWidth in; with ringWidth 9 that is 0 to
            // 18 px.
            ovalRectF.set(
                ringWidth.toFloat(),
                ringWidth.toFloat(),
                (viewSize - ringWidth).toFloat(),
                (viewSize - ringWidth).toFloat()
            )

            getPaintRing().run {
                this.color = whiteAlpha50
                this.strokeWidth = ringWidth * 2f
            }

            canvas.drawArc(ovalRectF, 0f, 360f, false, getPaintRing())

            canvas.drawBitmap(recordPauseBitmap, drawableLeft, drawableTop, getPaintRecordPause())
        } else {
            getPaint().color = resources.getColor(R.color.media_store_main_color)

            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), innerRadius, getPaint())
            val offset = ringWidth / 2f
            // The idle ring is ringWidth wide and centred half a width in, so it fills from the
            // edge to ringWidth, half as thick as the recording ring.
            ovalRectF.set(offset, offset, viewSize.toFloat() - offset, viewSize.toFloat() - offset)

            getPaintRing().run {
                this.strokeWidth = ringWidth.toFloat()
                this.color = Color.WHITE
            }

            canvas.drawArc(ovalRectF, 0f, 360f, false, getPaintRing())
        }
    }

    /**
     * 测量View的大小
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The shorter side sets the circle size; with a 180 px square view and ringWidth 9,
        // innerRadius is 90 − 18 = 72, leaving a gap of ringWidth inside the thicker ring.
        viewSize = min(measuredHeight.toDouble(), measuredWidth.toDouble()).toInt()

        // 计算内圆半径
        innerRadius = viewSize / 2f - ringWidth * 2

        // 设置视图中心点
        centerX = w / 2
        centerY = h / 2

        // Offsets by half the bitmap size to centre it; a centreX of 90 and width of 40 give 70.
        drawableLeft = (centerX - recordPauseBitmap.width / 2).toFloat()
        drawableTop = (centerY - recordPauseBitmap.height / 2).toFloat()
    }

    /**
     * 设置当前记录模式
     */
    fun setRecordMode(mode: Int) {
        // Only read on the next tap; the drawing does not change.
        this.recordMode = mode
    }

    /**
     * 设置状态
     */
    fun setState(state: Int) {
        this.state = state
        invalidate()
    }
}
