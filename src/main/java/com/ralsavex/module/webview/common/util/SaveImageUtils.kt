/*
 * Saves an image, given as an http(s) URL, a data:image base64 string or a path relative to the
 * image server base, into an app-specific folder under the public DCIM directory, then asks the
 * media scanner to index it. saveImageToAlbum builds the folder from getAppAlbumDir, creates it,
 * and names the file with generateFileName. It then routes the input to saveImageByDownload or
 * saveImageByBase64, and both of those call notifySystemScanFile before reporting through the
 * listener. Every method first offers its call to PatchProxy with the shared changeQuickRedirect
 * and returns the patched result when isSupported is true.
 */
package com.ralsavex.module.webview.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat

object SaveImageUtils {

    private const val ZZPIC_SERVER_URL = "https://pic1.imagecdn.example/images/"

    /**
     * Result callback. onSuccess receives the absolute path of the written file and onError a
     * short message. Both are invoked on the thread that called saveImageToAlbum, because no step
     * here switches threads.
     */
    interface OnSaveImageToAlbumListener {
        fun onSuccess(filePath: String)

        fun onError(message: String)
    }

    // 热修复补丁入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 保存图片到相册
     *
     * @param imageUrlOrData 图片URL或图片转换后base64字符串
     */
    fun saveImageToAlbum(
        context: Context,
        imageUrlOrData: String,
        listener: OnSaveImageToAlbumListener
    ) {
        // When PatchProxy reports isSupported, the patch has handled the call, and nothing below
        // runs, including the listener callbacks.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    imageUrlOrData,
                    listener
                ), this, changeQuickRedirect,
                false,
                7876,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java,
                    OnSaveImageToAlbumListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ZLog.log("saveImageToAlbum imageUrlOrData=$imageUrlOrData")
        // The target folder is DCIM, then File.separator, then the name returned by
        // getAppAlbumDir, so each mapped app gets its own subfolder.
        val absolutePath: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath()
        val albumDir: File = File(
            StringBuilder(absolutePath)
                .append(File.separator)
                .append(getAppAlbumDir(context))
                .toString()
        )
        // The result of mkdirs is ignored because it is also false when the folder already exists.
        // The try only absorbs exceptions, and exists() below decides whether saving can go on.
        try {
            albumDir.mkdirs()
        } catch (throwable: Throwable) {
            ZLog.logThrowable("saveImageToAlbum mkdirs error", throwable)
        }
        if (albumDir.exists() == false) {
            listener.onError("文件操作异常")
            return
        }
        // The name is fixed before the source type is known, so every branch writes to the same
        // kind of .png file name.
        val destFile: File = File(albumDir, generateFileName(imageUrlOrData))
        ZLog.log("saveImageToAlbum destFile=$destFile")
        // The order of the checks matters. In data:image/png;base64,... the first colon is at
        // index 4, but the scheme is data, so isUrl rejects it and checkBase64 accepts it. Input
        // that matches neither check, such as a/b.png, is appended to the server base and
        // downloaded.
        if (UriUtil.isUrl(imageUrlOrData)) {
            // 远程地址
            saveImageByDownload(context, imageUrlOrData, destFile, listener)
        } else if (checkBase64(imageUrlOrData)) {
            // 本地图片是base64
            saveImageByBase64(context, imageUrlOrData, destFile, listener)
        } else {
            // 认为是图片服务器的相对路径
            val imageUrl: String = ZZPIC_SERVER_URL + imageUrlOrData
            saveImageByDownload(context, imageUrl, destFile, listener)
        }
    }

    /**
     * Known package names map to fixed folder names, and any other package falls through to use
     * its own package name as the folder.
     */
    private fun getAppAlbumDir(context: Context): String {
        PatchProxy.proxy(
            arrayOf<Any>(
                context
            ),
            this,
            changeQuickRedirect,
            false,
            7881,
            arrayOf<Class<*>>(Context::class.java),
            String::class.java
        ).let {
            if (it.isSupported) {
                return it.result as String
            }
        }
        val packageName = context.getPackageName()
        when (packageName) {
            "com.ralbenor.obralix" -> {
                return "phonemall"
            }

            "com.ralsavex.luxuryappraiser" -> {
                return "验货助手"
            }

            "com.ralsavex.luxury" -> {
                return "闲置助手"
            }

            "com.ralsavex.luxurybusiness" -> {
                return "拍卖厅"
            }

            "com.dortefen.ralsavex" -> {
                return "mainapp"
            }

            else -> {}
        }
        return packageName
    }

    /**
     * Builds names of the form IMG_<time as yyyy-MM-dd-HH-mm-ss-SSS>_<absolute hash of the
     * input>_<elapsedRealtimeNanos>.png. Two saves of the same input in the same millisecond still
     * differ in the nanosecond part.
     */
    private fun generateFileName(imageUrlOrData: String): String {
        PatchProxy.proxy(
            arrayOf<Any>(
                imageUrlOrData
            ),
            this,
            changeQuickRedirect,
            false,
            7880,
            arrayOf<Class<*>>(String::class.java),
            String::class.java
        ).let {
            if (it.isSupported) {
                return it.result as String
            }
        }
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers.
        @SuppressLint("SimpleDateFormat") val dateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        // The extension is always .png, whatever the source format, so notifySystemScanFile takes
        // its png branch for every file named here.
        val sb: StringBuilder = StringBuilder("IMG_")
            .append(dateFormat.format(System.currentTimeMillis())).append('_')
            .append(Math.abs(imageUrlOrData.hashCode()))
            .append('_')
            .append(SystemClock.elapsedRealtimeNanos())
            .append(".png")
        val fileName: String = sb.toString()
        return fileName
    }

    private fun saveImageByDownload(
        context: Context,
        imageUrl: String,
        destFile: File,
        listener: OnSaveImageToAlbumListener
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    imageUrl,
                    destFile,
                    listener
                ), this, changeQuickRedirect,
                false,
                7877,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java, File::class.java,
                    OnSaveImageToAlbumListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The scanner is notified and onSuccess called only when downloadFile returns true.
        // Otherwise the listener gets onError, and no scan is requested.
        if (FileUtils.downloadFile(imageUrl, destFile)) {
            notifySystemScanFile(context, destFile.getAbsolutePath())
            listener.onSuccess(destFile.getAbsolutePath())
        } else {
            listener.onError("图片下载失败")
        }
    }

    private fun saveImageByBase64(
        context: Context,
        originData: String,
        destFile: File,
        listener: OnSaveImageToAlbumListener
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    originData,
                    destFile,
                    listener
                ), this, changeQuickRedirect,
                false,
                7878,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java, File::class.java,
                    OnSaveImageToAlbumListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Any exception from splitting, decoding, writing or scanning lands in the catch and
        // becomes onError.
        try {
            // Only the text between the first and second comma is decoded, which is the payload in
            // data:image/png;base64,... A string with no comma throws an index exception, and an
            // invalid payload makes Base64.decode throw. Both cases are reported as onError.
            val decodeData: ByteArray =
                Base64.decode(originData.split(",")
                    .toTypedArray().get(1), Base64.DEFAULT)
            // writeBytes creates destFile or overwrites it if it already exists.
            destFile.writeBytes(decodeData)
            notifySystemScanFile(context, destFile.getAbsolutePath())
            listener.onSuccess(destFile.getAbsolutePath())
        } catch (throwable: Throwable) {
            ZLog.logThrowable("saveImageToAlbum saveImageByBase64 error", throwable)
            listener.onError("图片保存失败")
        }
    }

    /**
     * Requests indexing of a single file, passing a mime type only for .jpg, .png or .jpeg names.
     * Errors are logged and never reach the caller.
     */
    private fun notifySystemScanFile(context: Context, filePath: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    context,
                    filePath
                ), this, changeQuickRedirect,
                false,
                7879,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        try {
            var mimeTypes: Array<String?>? = null
            // An empty path or any other extension leaves mimeTypes null, and a null or empty
            // guess does the same.
            if (TextUtils.isEmpty(filePath) == false) {
                var mimeType: String? = null
                if (filePath.endsWith(".jpg")) {
                    mimeType = URLConnection.guessContentTypeFromName("jpg")
                } else if (filePath.endsWith(".png")) {
                    mimeType = URLConnection.guessContentTypeFromName("png")
                } else if (filePath.endsWith(".jpeg")) {
                    mimeType = URLConnection.guessContentTypeFromName("jpeg")
                }
                if (TextUtils.isEmpty(mimeType) == false) {
                    mimeTypes = arrayOf(mimeType)
                }
            }
            // A null mime array lets the scanner determine the type itself. With a null callback,
            // the caller gets no signal when indexing finishes, so onSuccess can run before the
            // file appears in the gallery.
            MediaScannerConnection.scanFile(
                context,
                arrayOf<String>(filePath),
                mimeTypes,
                null
            )
        } catch (throwable: Throwable) {
            ZLog.logThrowable("saveImageToAlbum notifySystemScanFile error", throwable)
        }
    }

    /**
     * Detection by substring: the text data:image anywhere in a non-empty string counts, not only
     * as a prefix.
     */
    private fun checkBase64(origin: String): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                origin
            ),
            this,
            changeQuickRedirect,
            false,
            7882,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.java
        ).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        return TextUtils.isEmpty(origin) == false && origin.contains("data:image")
    }
}
