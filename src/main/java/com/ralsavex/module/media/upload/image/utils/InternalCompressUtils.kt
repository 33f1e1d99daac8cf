/*
 * Shrinks an image file, turns it upright from its EXIF orientation and writes it to a new temp
 * file as JPEG or PNG. A bounds-only read first picks a power-of-two sample size. A full decode
 * follows, then one Matrix pass applies the remaining scale and the rotation. Results are written
 * back into the source object, and any failure is logged and returns null.
 */
package com.ralsavex.module.media.upload.image.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.exifinterface.media.ExifInterface

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator

import java.io.File
import java.io.FileOutputStream

/**
 * 上传前的图片压缩：长边缩放到 [InternalCompressSource.imageSizeBoundary]（且不超过
 * [InternalCompressSource.imageSideLengthMaxLimit]），按 EXIF 方向摆正，再按格式和质量写入临时文件；
 * JPEG 超过 [InternalCompressSource.maxSize] MB 时逐步降低质量。
 */
object InternalCompressUtils {

    private val TAG = UploadLogTagGenerator.createLogTag("Image-Compress")

    /**
     * Lowest JPEG quality the size loop tries; once it is reached the file is kept even if it is
     * still over the limit.
     */
    private const val MIN_QUALITY = 10

    /**
     * 同步压缩，失败时返回 null；结果同时写入 [InternalCompressSource.output]
     */
    fun getCompressedBitmapFileSyc(source: InternalCompressSource): File? {
        val filePath = source.filepath ?: return null
        var bitmap: Bitmap? = null
        try {
            val bounds = InternalMediaUtils.decodeBitmapOptions(filePath) ?: return null
            // The target for the long side is the smaller of the two limits, e.g. 1080 and 4096
            // give 1080.
            val boundary = minOf(source.imageSizeBoundary, source.imageSideLengthMaxLimit)
            val longSide = maxOf(bounds.outWidth, bounds.outHeight)
            var sampleSize = 1
            // Doubles the sample size only while one more halving would still leave the long side
            // at or above the target. For example, with a long side of 4000 and a target of 1080,
            // 4000/2=2000 continues and 4000/4=1000 stops, so sampleSize is 2.
            while (longSide / (sampleSize * 2) >= boundary) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            bitmap = BitmapFactory.decodeFile(filePath, options) ?: return null

            val matrix = Matrix()
            val decodedLongSide = maxOf(bitmap.width, bitmap.height)
            if (decodedLongSide > boundary) {
                // Exact scale for what sampling left over, e.g. a 2000 px long side and a 1080
                // target give 0.54.
                val scale = boundary / decodedLongSide
                matrix.postScale(scale, scale)
            }
            // The rotation is added after the scale, so both are applied in the single
            // createBitmap below.
            val degree = readRotateDegree(filePath)
            if (degree != 0) {
                matrix.postRotate(degree.toFloat())
            }
            if (!matrix.isIdentity) {
                val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // createBitmap can return the source instance itself, and recycling it then would
                // destroy the result.
                if (transformed != bitmap) {
                    bitmap.recycle()
                    bitmap = transformed
                }
            }

            val format = source.compressFormat ?: Bitmap.CompressFormat.JPEG
            val suffix = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
            val file = File.createTempFile("upload_compress_", suffix)
            // Limit in bytes, e.g. maxSize 2 gives 2097152.
            val maxBytes = source.maxSize.toLong() * 1024 * 1024
            // Any quality outside 1..100, including 0, falls back to 90.
            var quality = if (source.compressQuality in 1..100) source.compressQuality else 90
            while (true) {
                // Each pass reopens and truncates the file, so only the last write remains. Only
                // JPEG retries, lowering quality by 10 each time, e.g. 90, 80 and so on down to
                // 10.
                FileOutputStream(file).use { bitmap!!.compress(format, quality, it) }
                if (format != Bitmap.CompressFormat.JPEG || file.length() <= maxBytes || quality <= MIN_QUALITY) {
                    break
                }
                quality = maxOf(MIN_QUALITY, quality - 10)
            }
            source.width = bitmap!!.width
            source.height = bitmap.height
            source.output.file = file
            source.output.width = bitmap.width
            source.output.height = bitmap.height
            ZLog.printLog(30, "$TAG -> compress $filePath to $file ${bitmap.width}x${bitmap.height} quality=$quality size=${file.length()} cost=${source.output.timeCost}")
            return file
        } catch (e: Throwable) {
            ZLog.printLogThrowable(30, "$TAG -> compress err", e)
            return null
        } finally {
            // Runs on success too, after the file and dimensions have been taken from the bitmap;
            // on early returns bitmap may still be null.
            bitmap?.recycle()
        }
    }

    private fun readRotateDegree(filePath: String): Int {
        return try {
            // Only the three plain rotations are handled; mirrored or transposed orientations, a
            // missing tag and any read error all give 0.
            when (ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Throwable) {
            0
        }
    }
}
