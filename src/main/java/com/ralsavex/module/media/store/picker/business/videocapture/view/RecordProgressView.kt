package com.ralsavex.module.media.store.picker.business.videocapture.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 分段录制进度条：已录的片段依次排开，片段之间留白；最短时长处画一条刻度；
 * 删除前先选中最后一段（高亮），再次删除时移除
 */
class RecordProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    /** 已完成的片段，progress 为片段时长（毫秒） */
    private val clips = mutableListOf<ClipInfo>()

    /** 正在录制的片段 */
    private val pendingClip = ClipInfo().apply { clipType = ClipInfo.CLIP_TYPE_PENDING }

    private var maxDuration = 0

    private var minDuration = 0

    private var lastSelected = false

    private val progressPaint = Paint().apply { color = Color.parseColor("#FF5A5F") }

    private val selectedPaint = Paint().apply { color = Color.parseColor("#FFB3B5") }

    private val minPaint = Paint().apply { color = Color.WHITE }

    private val backgroundPaint = Paint().apply { color = 0x33FFFFFF }

    fun setMaxDuration(maxDuration: Int) {
        this.maxDuration = maxDuration
        invalidate()
    }

    fun setMinDuration(minDuration: Int) {
        this.minDuration = minDuration
        invalidate()
    }

    /**
     * 当前录制总时长（毫秒），超出已完成片段的部分算作正在录制的片段
     */
    fun setProgress(duration: Long) {
        val done = clips.filter { it.clipType == ClipInfo.CLIP_TYPE_PROGRESS }.sumOf { it.progress }
        pendingClip.progress = (duration - done).coerceAtLeast(0)
        lastSelected = false
        invalidate()
    }

    /** 当前片段录制结束 */
    fun clipComplete() {
        if (pendingClip.progress <= 0) return
        clips.add(ClipInfo().apply { progress = pendingClip.progress; clipType = ClipInfo.CLIP_TYPE_PROGRESS })
        clips.add(ClipInfo().apply { clipType = ClipInfo.CLIP_TYPE_SPACE })
        pendingClip.progress = 0
        invalidate()
    }

    fun selectLast() {
        lastSelected = clips.any { it.clipType == ClipInfo.CLIP_TYPE_PROGRESS }
        invalidate()
    }

    fun deleteLast() {
        val index = clips.indexOfLast { it.clipType == ClipInfo.CLIP_TYPE_PROGRESS }
        if (index >= 0) {
            while (clips.size > index) clips.removeAt(clips.size - 1)
        }
        lastSelected = false
        invalidate()
    }

    fun deleteAllParts() {
        clips.clear()
        pendingClip.progress = 0
        lastSelected = false
        invalidate()
    }

    fun release() {
        clips.clear()
        pendingClip.progress = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        if (maxDuration <= 0) return
        val perMs = width.toFloat() / maxDuration
        val space = 2 * density
        val lastIndex = clips.indexOfLast { it.clipType == ClipInfo.CLIP_TYPE_PROGRESS }
        var x = 0f
        clips.forEachIndexed { index, clip ->
            if (clip.clipType == ClipInfo.CLIP_TYPE_SPACE) {
                x += space
            } else {
                val end = x + clip.progress * perMs
                canvas.drawRect(x, 0f, end, height.toFloat(), if (lastSelected && index == lastIndex) selectedPaint else progressPaint)
                x = end
            }
        }
        if (pendingClip.progress > 0) {
            canvas.drawRect(x, 0f, x + pendingClip.progress * perMs, height.toFloat(), progressPaint)
        }
        if (minDuration in 1 until maxDuration) {
            val minX = minDuration * perMs
            canvas.drawRect(minX, 0f, minX + density, height.toFloat(), minPaint)
        }
    }
}
