/*
 * Produces a video thumbnail by trying frame-extraction methods in a fixed order, stopping at the
 * first that returns a bitmap and ending with a bundled default image. createThumbnail(videoFile)
 * drives the chain and catches any Throwable from each step, so a failure only moves control on to
 * the next method. The outcome is logged through a lazily created logger. The file overload reuses
 * the chain and hands the bitmap to a shared bitmap utility for saving.
 */
package com.ralsavex.module.utils.media.video.thumbnail

import android.content.ContentResolver
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import com.ralsavex.module.apm.log.APMLogger
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.utils.media.R

import java.io.File
import java.io.IOException

/**
 * 视频缩略图工具类实现
 *
 */
class VideoThumbnailUtilImpl : VideoThumbnailUtil {

    companion object {
        /**
         * Requested width and height in pixels, used only by the two Size-based methods, V2 and
         * V4.
         */
        private const val COVER_IMAGE_SIZE = 512
    }

    /**
     * APM 日志实例
     */
    private val apmLogger: Lazy<APMLogger> = lazy {
        APMLogger.create("zzvideo")
    }

    /**
     * Reading value creates the logger on the first log call; later calls reuse the same instance.
     */
    private fun getApmLogger() = apmLogger.value

    /**
     * Returns false when no bitmap could be produced; otherwise it returns whatever the bitmap
     * utility reports for writing to thumbnailFile.
     */
    override fun createThumbnail(videoFile: File, thumbnailFile: File): Boolean {
        return createThumbnail(videoFile)?.let {
            UtilExport.BITMAP.compressAndSaveBitmap(it, thumbnailFile, null)
        } ?: false
    }

    override fun createThumbnail(videoFile: File): Bitmap? {
        var bitmap: Bitmap? = null
        // Collects each failed step's error tagged with its method, e.g. "[v1]...[v2]..." when V1
        // and V2 threw, so it can be non-empty even on success.
        var exception = ""
        // 记录最后尝试的提取方法
        var version = "v1"
        try {
            bitmap = createVideoCoverImageV1(videoFile)
        } catch (e: Throwable) {
            exception += "[v1]${e}"
        }
        if (bitmap == null) {
            try {
                bitmap = createVideoCoverImageV2(videoFile)
            } catch (e: Throwable) {
                exception += "[v2]${e}"
            }
            // Set after the attempt whether or not it succeeded; since later steps run only on
            // null, the final value names the step that produced the bitmap.
            version = "v2"
        }
        if (bitmap == null) {
            try {
                bitmap = createVideoCoverImageV3(videoFile)
            } catch (e: Throwable) {
                exception += "[v3]${e}"
            }
            version = "v3"
        }
        if (bitmap == null) {
            try {
                bitmap = createVideoCoverImageV4(videoFile)
            } catch (e: Throwable) {
                exception += "[v4]${e}"
            }
            version = "v4"
        }
        // A null after this step means even the bundled default drawable failed to decode.
        if (bitmap == null) {
            try {
                bitmap = createVideoCoverImageV999(videoFile) // 兜底使用默认图片
            } catch (e: Throwable) {
                exception += "[v999]${e}"
            }
            version = "v999"
        }
        if (bitmap == null) {
            getApmLogger().info(
                "createVideoThumbnailFail",
                "videoPath", videoFile.absolutePath,
                "videoSize", videoFile.length().toString(),
                "method", version,
                "exception", exception
            )
        } else {
            getApmLogger().info(
                "createVideoThumbnailSuccess",
                "videoPath", videoFile.absolutePath,
                "videoSize", videoFile.length().toString(),
                "method", version,
                "exception", exception
            )
        }
        return bitmap
    }

    /**
     * 第一种提取视频帧的方法
     * MediaMetadataRetriever 获取视频的帧
     */
    private fun createVideoCoverImageV1(videoFile: File): Bitmap? {
        val media = MediaMetadataRetriever()
        media.setDataSource(videoFile.absolutePath)
        // A negative time lets the retriever return any frame it considers representative instead
        // of one at a fixed position.
        val frameAtTime = media.getFrameAtTime(-1L)
        try {
            // Reached only after the frame is taken; an IOException here is rethrown unchecked and
            // caught by createThumbnail.
            media.release()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        return frameAtTime
    }

    /**
     * 第二种提取视频帧的方法
     * ThumbnailUtils.createVideoThumbnail 获取视频的帧 Android 10 及以上
     */
    private fun createVideoCoverImageV2(videoFile: File): Bitmap? {
        var bitmap: Bitmap? = null
        // Below Android 10 this returns null without trying, which hands over to V3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bitmap = ThumbnailUtils.createVideoThumbnail(
                videoFile,
                Size(COVER_IMAGE_SIZE, COVER_IMAGE_SIZE),
                null
            )
        }
        return bitmap
    }

    /**
     * 第三种提取视频帧的方法
     * ThumbnailUtils.createVideoThumbnail 获取视频的帧
     */
    private fun createVideoCoverImageV3(videoFile: File): Bitmap? {
        // Uses the older path-based overload with the MINI_KIND size class, which also runs on API
        // levels where V2 is skipped.
        @Suppress("DEPRECATION")
        return ThumbnailUtils.createVideoThumbnail(
            videoFile.absolutePath,
            MediaStore.Images.Thumbnails.MINI_KIND
        )
    }

    /**
     * 第四种提取视频帧的方法
     * ContentResolver.loadThumbnail 获取视频的帧 Android 10 及以上
     */
    private fun createVideoCoverImageV4(videoFile: File): Bitmap? {
        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver: ContentResolver = UtilExport.APP.getContext().contentResolver
            // 只查询视频的 ID
            val columns = arrayOf(MediaStore.Video.Media._ID)
            val urlString = videoFile.absolutePath
            // 获取指定媒体库视频的资源ID
            val localVideoId = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Video.Media.DATA + " = ?",
                arrayOf(urlString),
                null
            )?.use {
                if (it.moveToFirst()) {
                    it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                } else {
                    null
                }
            } ?: return null
            val videoUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                localVideoId
            )
            bitmap = contentResolver.loadThumbnail(
                videoUri,
                Size(COVER_IMAGE_SIZE, COVER_IMAGE_SIZE),
                null
            )
        }
        return bitmap
    }

    /**
     * 第999种提取视频帧的方法 (兜底使用默认图片)
     */
    private fun createVideoCoverImageV999(videoFile: File): Bitmap? {
        // videoFile is not used; every video gets the same default image.
        return BitmapFactory.decodeResource(
            UtilExport.APP.getContext().resources,
            R.drawable.util_media_video_thumbnail_default
        )
    }

}
