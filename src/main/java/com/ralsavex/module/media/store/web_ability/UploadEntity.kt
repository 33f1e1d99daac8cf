package com.ralsavex.module.media.store.web_ability

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.ralsavex.module.media.store.picker.MediaPickerResult

import java.io.ByteArrayOutputStream

/**
 * 一次 chooseMedia 中的一个上传文件。id 由请求 id 和序号组成，网页用它对应进度、结果和重传。
 */
class UploadEntity private constructor(
    val jsRequestId: String,
    val index: Int,
    val file: MediaPickerResult.File,
) {

    val id: String = "${jsRequestId}_$index"

    /** 缩略图（图片本身或视频封面）的 data URI，取不到时为空串 */
    val fileThumbnailBase64: String by lazy {
        val path = if (file is MediaPickerResult.Video) file.coverFilePath else file.filePath
        createThumbnailBase64(path)
    }

    /**
     * 每次回调网页都带上的字段
     */
    fun createCallbackParam(): MutableMap<String, Any> {
        return mutableMapOf(
            "id" to id,
            "requestId" to jsRequestId,
            "index" to index.toString(),
            "type" to if (file is MediaPickerResult.Video) "video" else "image",
        )
    }

    companion object {

        private const val THUMBNAIL_SIZE = 200

        fun create(jsRequestId: String, index: Int, file: MediaPickerResult.File): UploadEntity {
            return UploadEntity(jsRequestId, index, file)
        }

        private fun createThumbnailBase64(path: String?): String {
            if (path.isNullOrEmpty()) {
                return ""
            }
            return try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, bounds)
                var sampleSize = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                    sampleSize *= 2
                }
                val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                    ?: return ""
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)
                bitmap.recycle()
                "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            } catch (e: Throwable) {
                ""
            }
        }
    }
}
