package com.ralsavex.module.media.upload.video.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator

import java.io.File
import java.io.FileOutputStream

object InternalVideoUtils {

    private val TAG = UploadLogTagGenerator.createLogTag("Video-Utils")

    /**
     * 通过视频文件创建一个该视频的第一帧截图文件
     *
     * @param videoFile 视频文件的对象
     */
    fun createVideoFirstFrameFile(
        context: Context,
        videoFile: File
    ): File? {
        // 缓存图片保存的目录, 如果不存在目录, 则执行返回操作
        val dir = InternalFileUtils.getVideoUploadCacheImageDir(context)
        if (null == dir) {
            return null
        }
        // 图片文件的名字
        // VIDEO_COVER_[(filePath).md5].jpg
        val fileName = StringBuilder().apply {
            // The name is derived from the MD5 of the video path, so the same video always maps to
            // the same cover file; if no MD5 is returned, a fallback suffix from InternalFileUtils
            // is used instead.
            append("VIDEO_COVER_")
            // 计算 md5 值作为视频截图文件的后缀名字
            append(UtilExport.STRING.getMd5(videoFile.absolutePath) ?: InternalFileUtils.getFileNameSuffix())
            append(".jpg")
        }.toString()
        // 文件对象
        val file = File(dir, fileName)
        // A stale cover from an earlier run is removed first, so the function never returns an old
        // image when frame capture fails.
        if (file.exists()) {
            InternalFileUtils.deleteFile(file)
        }
        // 获取视频文件第一帧的截图文件
        val firstFrame = createVideoFrame(context, Uri.fromFile(videoFile))
        // 把截图文件保存起来
        return if (null != firstFrame && saveBitmap(firstFrame, Bitmap.CompressFormat.JPEG, 100, file)) {
            // Returns null when the cache dir is missing, no frame could be read, or saving
            // failed.
            file
        } else null
    }

    /**
     * 把 [Bitmap] 对象当中的截图文件保存到指定的 [File] 当中
     *
     * @param bitmap 对应的 [Bitmap] 截图文件
     * @param format 截图文件压缩的格式
     * @param quality 截图文件压缩的比例
     * @param file 保存的文件对象
     * @return 保存成功返回 true, 保存失败返回 false
     */
    private fun saveBitmap(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        quality: Int,
        file: File
    ): Boolean {
        // 如果截图文件的对象不可用, 则执行返回操作
        if (null == bitmap || bitmap.isRecycled) {
            return false
        }
        // Declared outside try so the finally block can close it even when an exception is thrown
        // midway.
        var stream: FileOutputStream? = null
        return try {
            // Clears any old file and makes sure the parent directory exists before the stream is
            // opened.
            InternalFileUtils.deleteFile(file)
            InternalFileUtils.createDir(file.parentFile)
            // bitmap.compress 保存为文件
            stream = FileOutputStream(file)
            // The boolean returned by compress is not checked; success is reported as long as no
            // exception is thrown.
            bitmap.compress(format, quality, stream)
            stream.flush()
            true
        } catch (e: Throwable) {
            // A partly written file is removed so callers never see a truncated image.
            InternalFileUtils.deleteFile(file)
            ZLog.e(
                30,
                "$TAG -> saveBitmap err",
                e
            )
            // 遇到异常执行返回操作
            false
        } finally {
            // 关闭文件输出流
            InternalFileUtils.safeClose(stream)
        }

    }

    /**
     * 通过视频文件获取视频对应的 VideoFrame 数据
     *
     * @param context Android 的 Context 对象
     * @param uri 视频文件对应的 Uri 对象
     * @param timeUs 获取 VideoFrame 时的时间戳, 精确到帧
     */
    fun createVideoFrame(
        context: Context,
        uri: Uri,
        timeUs: Long = -1
    ): Bitmap? {
        // Any failure, including a bad data source, is logged and turned into null instead of
        // being thrown.
        var retriever: MediaMetadataRetriever? = null
        return try {
            // With the default timeUs of -1, getFrameAtTime returns a representative frame rather
            // than one at a set time; the retriever is released in the finally block.
            MediaMetadataRetriever().apply {
                retriever = this
                // 设置数据源
                setDataSource(
                    context,
                    uri
                )
            }.getFrameAtTime(timeUs)
        } catch (e: Throwable) {
            // 遇到异常执行返回操作
            ZLog.e(
                30,
                "$TAG -> createVideoFrame err",
                e
            )
            null
        } finally {
            runCatching { retriever?.release() }
        }
    }

}
