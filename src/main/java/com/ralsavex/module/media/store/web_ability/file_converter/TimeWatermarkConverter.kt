/*
 * Stamps the current time onto a picked image and passes videos and other non-image files through
 * unchanged. The image is decoded as a mutable bitmap and turned upright by its Exif rotation.
 * White right-aligned text with a black shadow is then drawn into its bottom-right corner, and the
 * result is written as a JPEG to a new edit file that the returned Image points to. A null decode,
 * a failed rotation, no output file or any thrown error all return the original file, and the
 * finally block recycles whichever bitmap is current.
 */
package com.ralsavex.module.media.store.web_ability.file_converter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.store.base.utils.MediaStoreBitmapUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.picker.MediaPickerResult
import com.ralsavex.module.media.store.web_ability.MediaPickerCallbackAndUploadHandler

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 给图片右下角加上当前时间水印（yyyy-MM-dd HH:mm），另存为新图片；视频和处理失败的图片原样返回
 */
class TimeWatermarkConverter(context: Context) : MediaPickerCallbackAndUploadHandler.IMediaFileConverter {

    /**
     * Only the application context is kept, and it is passed to createImageEditFile.
     */
    private val appContext = context.applicationContext

    override fun convert(file: MediaPickerResult.File): MediaPickerResult.File {
        if (file !is MediaPickerResult.Image) {
            return file
        }
        var bitmap: Bitmap? = null
        return try {
            // inMutable is needed because the Canvas below draws straight into this bitmap; a null
            // decode returns the file unchanged.
            bitmap = BitmapFactory.decodeFile(file.filePath, BitmapFactory.Options().apply { inMutable = true })
                ?: return file
            // 按Exif方向转正后再画水印，新文件不带Exif方向
            val rotate = MediaStoreBitmapUtils.decodeRotate(file.filePath)
            // A positive rotation makes an upright copy and recycles the decoded bitmap once the
            // copy exists; if rotation fails, finally still recycles the original.
            if (rotate > 0) {
                val upright = MediaStoreBitmapUtils.rotateBitmap(bitmap, rotate) ?: return file
                bitmap.recycle()
                bitmap = upright
            }
            val canvas = Canvas(bitmap)
            // The time uses the device's default time zone at the moment of conversion.
            val text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                // The text is one twentieth of the shorter side, so a 1080x1920 image gets 54px
                // text and a 27px margin.
                textSize = minOf(bitmap.width, bitmap.height) / 20f
                textAlign = Paint.Align.RIGHT
                setShadowLayer(2f, 1f, 1f, Color.BLACK)
            }
            val margin = paint.textSize / 2
            // With RIGHT alignment, x is the text's right edge and y its baseline, so the text
            // ends one margin in from the right and one margin above the bottom.
            canvas.drawText(text, bitmap.width - margin, bitmap.height - margin, paint)
            val out = MediaStoreFileUtils.createImageEditFile(appContext, file.filePath) ?: return file
            // use closes the stream even if compress throws; the output is always JPEG at quality
            // 95, whatever the source format was.
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            // Width and height are read after any rotation, and the size is the length of the
            // written file.
            MediaPickerResult.Image(out.absolutePath, bitmap.width, bitmap.height, out.length(), file.fromCamera, file.createTime)
        } catch (e: Throwable) {
            // Catching Throwable also covers errors such as OutOfMemoryError, which fall back to
            // the original file too.
            ZLog.printLogThrowable(30, "TimeWatermarkConverter -> convert err", e)
            file
        } finally {
            // The result refers only to the written file's path, so the bitmap is no longer needed
            // after compress.
            bitmap?.recycle()
        }
    }
}
