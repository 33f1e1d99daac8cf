/*
 * Reads an image's size and MIME type from its header only, without allocating pixel memory.
 */
package com.ralsavex.module.media.upload.image.utils

import android.graphics.BitmapFactory

/**
 * 图片类型与宽高的读取，只解析边界，不解码像素
 */
object InternalMediaUtils {

    private const val MIME_GIF = "image/gif"
    private const val MIME_PNG = "image/png"

    /**
     * 只读取图片边界，读取失败或宽高无效时返回 null
     */
    fun decodeBitmapOptions(filePath: String?): BitmapFactory.Options? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        return try {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds, decodeFile returns null and only fills the out fields; an
            // unreadable file leaves the sizes non-positive, which the check below turns into
            // null.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            if (options.outWidth > 0 && options.outHeight > 0) options else null
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 图片的 mime 类型，例如 image/jpeg；无法识别时返回 null
     */
    fun decodeImageMimeType(filePath: String?): String? {
        return decodeBitmapOptions(filePath)?.outMimeType
    }

    /**
     * Compares ignoring case, so IMAGE/GIF also matches; a null type gives false.
     */
    fun isGif(mimeType: String?): Boolean = MIME_GIF.equals(mimeType, true)

    fun isPNG(filePath: String?): Boolean = MIME_PNG.equals(decodeImageMimeType(filePath), true)
}
