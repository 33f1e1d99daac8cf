/*
 * Names and writes edited-image files inside an app cache folder. The image_editor/image folder is
 * resolved lazily on first use. The external cache is used when storage is mounted or not
 * removable, and the internal cache otherwise. Both resolved folders are kept in object fields, so
 * later calls return them without touching the file system again. createEditorFile only builds a
 * path; saveBitmap creates the parent folders and writes the bitmap to that path.
 */
package com.ralsavex.module.image.editor.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.dortefen.ralsavex.support.zlog.main.ZLog

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ImageEditor 文件相关 Utils
 */
object ImageEditorFileUtils {

    /** 日志 tag */
    private const val TAG = "ImageEditorFileUtils"

    /** MediaStore 目录名 */
    private const val MEDIA_STORE_DIR_NAME = "image_editor"

    /** MediaStore 图片编辑-文件名前缀 */
    private const val MEDIA_STORE_IMAGE_EDIT_FILE_NAME_PREFIX = "editor"

    /**
     * MediaStore 缓存根目录
     */
    private var cacheDir: File? = null

    /**
     * MediaStore 缓存图片目录
     */
    private var imageCacheDir: File? = null

    /**
     * @param oldFilePath 原文件路径,用于生成文件名前缀
     * @return 创建的 File
     */
    fun createEditorFile(context: Context, oldFilePath: String? = null): File? {
        // Returns null when neither cache root yields a usable folder, so callers must handle a
        // null file.
        val mediaStoreCacheImageDir = getImageCacheDir(context) ?: return null
        val prefix = if (oldFilePath == null) {
            ""
        } else {
            val fileName = File(oldFilePath).nameWithoutExtension
            fileName + "_"
        }
        // For "/a/photo.jpg" the prefix is "photo_" and the name is
        // "photo_editor_<timestamp>.png". For an already edited "photo_editor_<timestamp>.png",
        // substringBefore cuts the prefix back to "photo_", so repeated edits do not stack name
        // parts. Without an old path the name is "editor_<timestamp>.png".
        return File(
            mediaStoreCacheImageDir,
            // 原文件名前缀_editor_时间戳.png
            prefix.substringBefore(MEDIA_STORE_IMAGE_EDIT_FILE_NAME_PREFIX) +
                "${MEDIA_STORE_IMAGE_EDIT_FILE_NAME_PREFIX}_${getFileNameSuffix()}.png"
        )
    }

    /**
     * 删除文件或文件夹
     */
    fun deleteFile(file: File): Boolean {
        // A path that does not exist counts as already deleted and returns true.
        return if (file.exists()) {
            if (file.isDirectory) {
                file.deleteRecursively()
            } else {
                file.delete()
            }
        } else {
            true
        }
    }

    /**
     * Bitmap 写图片,返回是否成功
     */
    fun saveBitmap(bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int, file: File): Boolean {
        // A recycled bitmap cannot be compressed, so the method returns false without touching the
        // target file.
        if (bitmap == null || bitmap.isRecycled) {
            return false
        }
        var fOut: FileOutputStream? = null
        try {
            // Any existing file or folder at the target path is removed first, so old content is
            // not mixed with the new write.
            deleteFile(file) // 防止出现错误文件
            createDir(file.parentFile)
            fOut = FileOutputStream(file)
            bitmap.compress(format, quality, fOut)
            fOut.flush()
        } catch (e: Throwable) {
            // Removes whatever part of the file was written, so a failed save leaves no file
            // behind.
            deleteFile(file)
            ZLog.e(30, "[$TAG] -> saveBitmap error", e)
            return false
        } finally {
            // Errors while closing are swallowed, so the result depends only on the steps inside
            // the try block.
            try {
                fOut?.close()
            } catch (e: Exception) {
                // ignore
            }
        }
        return true
    }

    /**
     * 创建文件夹
     * @param dir 要创建的文件夹
     * @return true:创建成功(文件夹已经存在时也返回true) false:创建失败
     */
    fun createDir(dir: File?): Boolean {
        if (null == dir) {
            return false
        }
        // mkdirs returns false when the folder already exists, so the exists check turns that case
        // into success.
        return dir.mkdirs() || dir.exists()
    }

    /**
     * @return 获取 MediaStore Image cache dir
     */
    private fun getImageCacheDir(context: Context): File? {
        // Reuses the folder resolved by an earlier successful call.
        imageCacheDir?.let {
            return it
        }
        if(getCacheDir(context) == null) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheImageDir err, mediaStoreDir is null")
            return null
        }
        // The cacheDir field was set by the getCacheDir call just above.
        val mediaStoreCacheImageDir = File(cacheDir, "image")
        mediaStoreCacheImageDir.mkdirs()
        if (!mediaStoreCacheImageDir.exists()) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheImageDir err, mediaStoreCacheImageDir is null")
            return null
        }
        imageCacheDir = mediaStoreCacheImageDir
        return imageCacheDir
    }

    /**
     * @return 获取 MediaStore cache dir
     */
    private fun getCacheDir(context: Context): File? {
        // Copying the field into a local value lets the null check smart-cast it.
        val cacheDir = cacheDir
        if (cacheDir != null) {
            return cacheDir
        }
        var cacheDirRoot: File? = getExternalCacheDir(context)
        if (cacheDirRoot == null) {
            cacheDirRoot = context.cacheDir
        }
        // context.cacheDir is declared as a platform type, so this guards against a null from both
        // roots.
        if (cacheDirRoot == null) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheDir err, cacheDir is null")
            return null
        }
        val mediaStoreDir = File(cacheDirRoot, MEDIA_STORE_DIR_NAME)
        mediaStoreDir.mkdirs()
        if (!mediaStoreDir.exists()) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheDir err, mediaStoreDir is null")
            return null
        }
        this.cacheDir = mediaStoreDir
        return this.cacheDir
    }

    /**
     * @return 获取缓存目录
     */
    private fun getExternalCacheDir(context: Context): File? {
        try {
            val mounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            val externalStorageRemovable = Environment.isExternalStorageRemovable()
            // The external cache is chosen when storage is mounted or built in. Otherwise this
            // returns null, and getCacheDir falls back to the internal cache.
            if (mounted || !externalStorageRemovable) {
                return context.externalCacheDir
            }
        } catch (e: Exception) {
            ZLog.e(30, "[$TAG] -> getExternalCacheDir err", e)
        }
        return null
    }

    /**
     * The pattern gives millisecond resolution, and Locale.getDefault controls how the digits are
     * formatted.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getFileNameSuffix(): String {
        return SimpleDateFormat("yyyyMMdd-HHmmssSSS", Locale.getDefault()).format(
            System.currentTimeMillis()
        )
    }

}
