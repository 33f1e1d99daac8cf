/*
 * Small file helpers for video upload; failed lookups and operations come back as null or false.
 */
package com.ralsavex.module.media.upload.video.utils

import android.content.Context

import java.io.Closeable
import java.io.File

/**
 * 视频上传用到的文件操作：封面缓存目录、建目录、删文件、关流
 */
object InternalFileUtils {

    private const val VIDEO_COVER_DIR = "video_upload_cover"

    /**
     * 视频封面缓存目录（应用缓存目录下），无法创建时返回 null
     */
    fun getVideoUploadCacheImageDir(context: Context): File? {
        // The external cache is preferred, with the internal cache as fallback when external
        // storage is unavailable.
        val cacheDir = context.externalCacheDir ?: context.cacheDir ?: return null
        val dir = File(cacheDir, VIDEO_COVER_DIR)
        return if (createDir(dir)) dir else null
    }

    /**
     * 取不到 md5 时用作文件名后缀：时间戳
     */
    fun getFileNameSuffix(): String = System.currentTimeMillis().toString()

    fun createDir(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        // True when the directory already exists or was just created; a plain file at that path
        // makes it false.
        return dir.isDirectory || dir.mkdirs()
    }

    fun deleteFile(file: File?): Boolean {
        return file != null && file.exists() && file.delete()
    }

    /**
     * Swallows any Exception from close, so it can sit in a finally block without hiding an
     * earlier error.
     */
    fun safeClose(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
