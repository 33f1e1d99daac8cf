/*
 * Builds and caches a folder tree in the app's cache (zz_media_store with image and video
 * subfolders), hands out timestamp- or hash-named files there for photos, edited photos, video
 * thumbnails, recordings, covers and video parts, and copies finished media into the shared
 * Pictures or Movies collection. getMediaStoreCacheDir resolves the root first, preferring
 * external cache and falling back to internal cache. The image and video getters build on that
 * root, and all three keep their result in object fields until clearCacheField resets them. Each
 * method except clearCacheField first asks PatchProxy whether changeQuickRedirect supplies a
 * replacement, and if so returns that result without running its own body.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RestrictTo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * As a Kotlin object its cached folder fields are shared by the whole process, so a folder
 * resolved with one Context is reused for later callers whatever Context they pass.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object MediaStoreFileUtils {
    private val TAG = "MediaStoreFileUtils"
    private val MEDIA_STORE_DIR_NAME = "zz_media_store"
    private val MEDIA_STORE_IMAGE_CAPTURE = "MEDIA_STORE_IMAGE_CAPTURE"
    private val MEDIA_STORE_IMAGE_EDIT = "MEDIA_STORE_IMAGE_EDIT"
    private val MEDIA_STORE_VIDEO_THUMBNAIL = "MEDIA_STORE_VIDEO_THUMBNAIL"
    private val MEDIA_STORE_VIDEO_CAPTURE = "MEDIA_STORE_VIDEO_CAPTURE"
    private val MEDIA_STORE_VIDEO_COVER = "MEDIA_STORE_VIDEO_COVER"
    /**
     * Filled lazily by getMediaStoreCacheDir. Null means the root is not yet resolved or was reset
     * by clearCacheField.
     */
    private var mediaStoreDir: File? = null
    /**
     * Filled lazily by the image and video getters. They are only set once the folder is confirmed
     * to exist, so a failed attempt is retried on the next call.
     */
    private var mediaStoreCacheImageDir: File? = null
    private var mediaStoreCacheVideoDir: File? = null

    private val MEDIA_STORE_VIDEO_TEMP_DIR_NAME = "temp"
    private val MEDIA_STORE_VIDEO_PART_DIR_NAME = "part"

    /**
     * JvmField exposes this as a public static field. When it is set, PatchProxy.proxy at the
     * start of each method may answer in that method's place.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 创建文件夹
     * @param dir 文件夹
     * @return Boolean
     */
    fun createDir(dir: File?): Boolean {
        // The argument array and the class array must match this method's parameters in order, and
        // the last argument is the return type. When proxy.isSupported is true the method returns
        // proxy.result and skips the rest; every method below follows this pattern.
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(dir), this, changeQuickRedirect, false, 4447,
                arrayOf<Class<*>>(File::class.java), java.lang.Boolean.TYPE
            )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (dir == null) return false
        // mkdirs returns false when the path already exists, so exists() turns that case into
        // success. It therefore also returns true if a regular file occupies the path, and false
        // only if nothing is there after the attempt.
        return dir.mkdirs() || dir.exists()
    }

    private fun getExternalCacheDir(context: Context): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4455,
                arrayOf<Class<*>>(Context::class.java), File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        try {
            val mounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            val removable = Environment.isExternalStorageRemovable()
            // External cache is used when storage is mounted, or when it is built in (not
            // removable) even if unmounted. Otherwise, or on any exception from these checks, null
            // is returned so the caller falls back to internal cache.
            if (mounted || !removable) return context.externalCacheDir
        } catch (e: Exception) {
            ZLog.e(30, "[$TAG] -> getExternalCacheDir err", e)
        }
        return null
    }

    /**
     * 获取文件名后缀（时间）
     * @return String
     */
    private val fileNameSuffix: String
        private get() {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                4452,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as String
            }
            // Each read formats the current time down to milliseconds, so two names built within
            // the same millisecond are equal.
            return SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS",
                Locale.getDefault()
            ).format(System.currentTimeMillis())
        }

    private fun getMd5(bytes: ByteArray): String? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(bytes), this, changeQuickRedirect, false, 4453,
                arrayOf<Class<*>>(ByteArray::class.java), String::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(bytes)
            // BigInteger(1, digest) reads the 16 bytes as a non-negative number, and %032x
            // left-pads with zeros. A digest starting with byte 0x0a therefore still yields 32 hex
            // characters beginning with "0a".
            String.format("%032x", BigInteger(1, digest))
        } catch (e: Exception) {
            ZLog.e(30, "[$TAG] -> getMd5 err", e)
            null
        }
    }

    /**
     * 获取媒体缓存文件夹
     * @param context Context
     * @return File?
     */
    private fun getMediaStoreCacheDir(context: Context): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4456,
                arrayOf<Class<*>>(Context::class.java), File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        // The cached root is returned without checking that it still exists on disk. Only
        // clearCacheField forces it to be resolved again.
        var mediaStoreDir1 = mediaStoreDir
        if (mediaStoreDir1 != null) return mediaStoreDir1
        var cacheDir = getExternalCacheDir(context)
        if (cacheDir == null) {
            cacheDir = context.cacheDir // /data/data/包名/cache
        }
        if (cacheDir == null) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheDir err, cacheDir is null")
            return null
        }
        // The mkdirs result is ignored and exists() decides success, so an already existing folder
        // is accepted. The field is set only after this check passes.
        mediaStoreDir1 = File(cacheDir, MEDIA_STORE_DIR_NAME)
        mediaStoreDir1.mkdirs()
        if (!mediaStoreDir1.exists()) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheDir err, mediaStoreDir is null")
            return null
        }
        mediaStoreDir = mediaStoreDir1
        return mediaStoreDir1
    }

    /**
     * 创建图片拍摄文件
     * @param context Context
     * @return File?
     */
    fun createImageCaptureFile(context: Context): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4450,
                arrayOf<Class<*>>(Context::class.java), File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        // Only the path is built: the file itself is not created, and the cached image folder is
        // not re-checked on disk here.
        val imageDir = getMediaStoreCacheImageDir(context) ?: return null
        val filename = StringBuilder()
            .append(MEDIA_STORE_IMAGE_CAPTURE)
            .append("_")
            .append(fileNameSuffix)
            .append(".jpg")
        return File(imageDir, filename.toString())
    }

    /**
     * 创建图片编辑文件
     * @param context Context
     * @param oldFilePath String?
     * @return File?
     */
    fun createImageEditFile(context: Context, oldFilePath: String? = null): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context, oldFilePath),
                this,
                changeQuickRedirect,
                false,
                4448,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        val dir = getMediaStoreCacheImageDir(context) ?: return null
        // The substringBefore applies to the else branch only. For "/x/photo.jpg" oldName is
        // "photo_". For a file already named "photo_MEDIA_STORE_IMAGE_EDIT_<time>.jpg", everything
        // from the marker on is dropped, again leaving "photo_", so repeated edits keep a single
        // marker. A null path gives an empty prefix.
        val oldName = if (oldFilePath == null) "" else (File(oldFilePath).nameWithoutExtension + "_")
            .substringBefore(MEDIA_STORE_IMAGE_EDIT)
        val filename = StringBuilder()
            .append(oldName)
            .append(MEDIA_STORE_IMAGE_EDIT)
            .append("_")
            .append(fileNameSuffix)
            .append(".jpg")
        return File(dir, filename.toString())
    }

    /**
     * 获取媒体缓存文件夹
     * @param context Context
     * @return File?
     */
    fun getMediaStoreCacheImageDir(context: Context): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4457,
                arrayOf<Class<*>>(Context::class.java), File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        val mediaStoreCacheImageDir1 = mediaStoreCacheImageDir
        // The cached image folder is returned without a disk check, as for the root.
        if (mediaStoreCacheImageDir1 != null) return mediaStoreCacheImageDir1
        if (getMediaStoreCacheDir(context) == null) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheImageDir err, mediaStoreDir is null")
            return null
        }
        // The !! relies on getMediaStoreCacheDir having just stored mediaStoreDir, which it does
        // whenever it returns non-null.
        val imageDir = File(mediaStoreDir!!, "image")
        imageDir.mkdirs()
        if (!imageDir.exists()) {
            ZLog.d(
                30,
                "[$TAG] -> getMediaStoreCacheImageDir err, mediaStoreCacheImageDir is null"
            )
            return null
        }
        mediaStoreCacheImageDir = imageDir
        return imageDir
    }

    /**
     * 获取视频第一帧文件
     * @param context Context
     * @param videoFilePath String
     * @return File?
     */
    fun getVideoFirstFrameFile(
        context: Context, videoFilePath: String
    ): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context, videoFilePath),
                this,
                changeQuickRedirect,
                false,
                4451,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        val dir = getMediaStoreCacheImageDir(context) ?: return null
        // The name depends only on the path string, so the same video path always maps to the same
        // thumbnail file, and a later call can find a frame saved earlier. If hashing fails, a
        // timestamp is used and that link is lost.
        val md5 = getMd5(videoFilePath.toByteArray()) ?: fileNameSuffix

        return File(dir, StringBuilder()
                .append(MEDIA_STORE_VIDEO_THUMBNAIL)
                .append("_").append(md5).append(".jpg").toString())
    }

    /**
     * 创建视频拍摄路径
     * @param context Context
     * @return String?
     */
    fun createCaptureVideoPath(context: Context): String? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4459,
                arrayOf<Class<*>>(Context::class.java), String::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val dir = getMediaStoreCacheVideoDir(context) ?: return null
        // The cached folder may have been removed since it was resolved, for example by
        // deleteFile, so it is recreated here. The result of createDir is ignored and the path is
        // returned either way.
        if (!dir.exists()) {
            createDir(dir)
        }
        val fileName = StringBuilder()
            .append(MEDIA_STORE_VIDEO_CAPTURE)
            .append("_")
            .append(fileNameSuffix)
            .append(".mp4")
        val videoFile = File(dir, fileName.toString())
        // Returns a path string only; no file is created on disk.
        return videoFile.path
    }

    /**
     * 创建视频封面
     * @param context Context
     * @return String?
     */
    fun createVideoCoverPath(context: Context): String? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4460,
                arrayOf<Class<*>>(Context::class.java), String::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Covers go in the video folder, not the image folder, and use the .jpeg extension.
        val dir = getMediaStoreCacheVideoDir(context) ?: return null
        if (!dir.exists()) {
            createDir(dir)
        }
        val fileName = StringBuilder()
            .append(MEDIA_STORE_VIDEO_COVER)
            .append("_")
            .append(fileNameSuffix)
            .append(".jpeg")
        val coverFile = File(dir, fileName.toString())
        return coverFile.path
    }

    /**
     * 获取媒体缓存文件夹
     * @param context Context
     * @return File?
     */
    fun getMediaStoreCacheVideoDir(context: Context): File? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4458,
                arrayOf<Class<*>>(Context::class.java), File::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as File?
        }
        // Same steps as getMediaStoreCacheImageDir, but with a "video" subfolder and its own cache
        // field.
        val mediaStoreCacheVideoDir1 = mediaStoreCacheVideoDir
        if (mediaStoreCacheVideoDir1 != null) return mediaStoreCacheVideoDir1
        if (getMediaStoreCacheDir(context) == null) {
            ZLog.d(30, "[$TAG] -> getMediaStoreCacheImageDir err, mediaStoreDir is null")
            return null
        }
        val videoDir = File(mediaStoreDir!!, "video")
        videoDir.mkdirs()
        if (!videoDir.exists()) {
            ZLog.d(
                30,
                "[$TAG] -> getMediaStoreCacheImageDir err, mediaStoreCacheImageDir is null"
            )
            return null
        }
        mediaStoreCacheVideoDir = videoDir
        return videoDir
    }

    /**
     * 创建视频分片的文件夹
     */
    fun createVideoPartFolder(context: Context): String? {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 4461,
                arrayOf<Class<*>>(Context::class.java), String::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // This local shadows the mediaStoreDir field and holds the video folder, so the result is
        // zz_media_store/video/temp/part under the chosen cache.
        val mediaStoreDir: File = getMediaStoreCacheVideoDir(context) ?: return null
        if (!mediaStoreDir.exists()) {
            createDir(mediaStoreDir)
        }
        var tempDir = File(mediaStoreDir, MEDIA_STORE_VIDEO_TEMP_DIR_NAME)
        // Each level is attempted with mkdirs and then createDir if still missing. The part path
        // is returned even when creation failed, so callers cannot assume it exists.
        tempDir.mkdirs()
        if (!tempDir.exists()) {
            createDir(tempDir)
        }
        var partDir = File(tempDir, MEDIA_STORE_VIDEO_PART_DIR_NAME)
        partDir.mkdirs()
        if (!partDir.exists()) {
            createDir(partDir)
        }
        return partDir.path
    }

    /**
     * 删除文件
     * @param file File
     * @return Boolean
     */
    fun deleteFile(file: File): Boolean {
        val proxy =
            PatchProxy.proxy(
                arrayOf<Any?>(file), this, changeQuickRedirect, false, 4446,
                arrayOf<Class<*>>(File::class.java), java.lang.Boolean.TYPE
            )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // A missing file counts as deleted. Directories are removed with their contents, and
        // deleteRecursively may return false after removing only part of the tree.
        if (!file.exists()) return true
        return if (file.isDirectory) {
            file.deleteRecursively()
        } else {
            file.delete()
        }
    }

    /**
     * 清除缓存字段
     */
    fun clearCacheField() {
        // Only forgets the cached folders and touches nothing on disk. The next getter call
        // resolves and recreates them, which matters after the tree was deleted or the storage
        // state changed.
        mediaStoreDir = null
        mediaStoreCacheImageDir = null
        mediaStoreCacheVideoDir = null
    }

    /**
     * close
     * @param closeable Closeable
     */
    fun safeClose(closeable: Closeable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(closeable), this, changeQuickRedirect, false, 4454,
                arrayOf<Class<*>>(Closeable::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Null is ignored. Only IOException is caught and logged; any other exception thrown by
        // close propagates to the caller.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                ZLog.e(30, "[$TAG] -> safeClose err", e)
            }
        }
    }

    /**
     * Stream and copy failures reach the caller as IOException. On Android 10 and later the
     * MediaStore row may already exist when that happens.
     */
    @Throws(IOException::class)
    fun saveImageToAlbum(context: Context, photoFile: File) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    photoFile
                ), this, changeQuickRedirect, false, 4462,
                arrayOf<Class<*>>(Context::class.java, File::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds. DISPLAY_NAME is the source name
        // without its extension.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, photoFile.nameWithoutExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        }

        // Before Android 10 the file is copied straight into the public Pictures folder under its
        // own name, replacing any file of that name. A scan broadcast then lets the gallery index
        // it, and values is not used on this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photoFile.name)
            photoFile.inputStream().use { inputStream ->
                target.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = Uri.fromFile(target)
            })
        } else {
            values.apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING = 1 keeps the new item hidden from other apps while its bytes are
                // being written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            // If insert returns null, nothing is written and the method returns without error.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri?.let { insertedUri ->
                context.contentResolver.openOutputStream(insertedUri)?.use { outputStream ->
                    photoFile.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                // values is cleared so the update changes only IS_PENDING, and setting it to 0
                // publishes the item. This runs even when openOutputStream returned null and no
                // bytes were copied.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(insertedUri, values, null, null)
            }
        }
    }

    /**
     * Same flow as saveImageToAlbum, but with type video/mp4, the Movies folder and the video
     * collection.
     */
    @Throws(IOException::class)
    fun saveVideoToAlbum(context: Context, videoFile: File) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    videoFile
                ), this, changeQuickRedirect, false, 4463,
                arrayOf<Class<*>>(Context::class.java, File::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile.nameWithoutExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // As in the image case, a same-named file in Movies is overwritten, and the broadcast
            // makes the copy visible to the media scanner.
            val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), videoFile.name)
            videoFile.inputStream().use { inputStream ->
                target.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = Uri.fromFile(target)
            })
        } else {
            values.apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            // A null uri skips both the copy and the pending-flag update, with no error raised.
            val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            uri?.let { insertedUri ->
                context.contentResolver.openOutputStream(insertedUri)?.use { outputStream ->
                    videoFile.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                // Clearing first keeps the other columns out of the update, so only the pending
                // flag flips and the video becomes visible.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(insertedUri, values, null, null)
            }
        }
    }
}
