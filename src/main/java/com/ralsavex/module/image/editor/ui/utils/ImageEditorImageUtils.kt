/*
 * Loads an image file as a bitmap sized by downSampling's rules and turned upright according to
 * its EXIF orientation. A bounds-only decode first reads the original size, and downSampling
 * derives the target size from it. calculateInSampleSize then picks a power-of-two sample factor
 * that keeps the decoded image at least as large as the target. The file is decoded with that
 * factor, scaled exactly to the target, and then rotated, recycling each intermediate bitmap.
 */
package com.ralsavex.module.image.editor.ui.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

/**
 * ImageEditor 图片相关 Utils
 */
object ImageEditorImageUtils {

    fun getBitmap(filePath: String, imageSizeBoundary: Int): Bitmap? {
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(filePath, bitmapOptions)
        // 降采样后新尺寸
        val newImageSize =
            downSampling(bitmapOptions.outWidth, bitmapOptions.outHeight, imageSizeBoundary)
        // 因为降采样为2的幂, 所以解码后再根据newImageSize 缩放到目标宽高
        bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, newImageSize)
        // The second decode reuses the same options, now carrying the chosen inSampleSize.
        bitmapOptions.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions) ?: return null
        val scale =
            Bitmap.createScaledBitmap(bitmap, newImageSize.width, newImageSize.height, true)
        // createScaledBitmap returns the same instance when the size already matches, and that
        // instance must not be recycled.
        if (scale != bitmap) {
            // 若生成了新的bitmap对象则回收原bitmap
            bitmap.recycle()
        }
        bitmap = scale
        val rotate = decodeImageRotateDegree(filePath)
        if (rotate != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotate.toFloat())
            val oldBitmap: Bitmap = bitmap
            // Rotating by 90 or 270 swaps the final width and height.
            bitmap =
                Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.width, oldBitmap.height, matrix, true)
            oldBitmap.recycle()
        }
        return bitmap
    }

    /**
     * 计算降采样尺寸
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, sample: ImageSize): Int {
        // Short side is compared with short side and long with long, so the source and target
        // orientations may differ. For a 4000x3000 source and a 1000x750 target, the halves are
        // 2000 and 1500, and the loop doubles to 4, decoding at exactly 1000x750.
        var inSampleSize = 1
        val width = Math.min(options.outWidth, options.outHeight)
        val height = Math.max(options.outWidth, options.outHeight)
        val targetWidth = Math.min(sample.width, sample.height)
        val targetHeight = Math.max(sample.width, sample.height)
        if (height > targetHeight || width > targetWidth) {
            val halfWidth = width / 2
            val halfHeight = height / 2
            while (halfHeight / inSampleSize >= targetHeight && halfWidth / inSampleSize >= targetWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 获取需要旋转的角度
     */
    private fun decodeImageRotateDegree(filePath: String?): Int {
        // Any failure while reading EXIF data is treated as no rotation.
        try {
            if (filePath.isNullOrEmpty()) {
                return 0
            }
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            // Only orientations 3, 6 and 8 map to rotations. The default 1, the mirrored values
            // and unknown values all give 0.
            return when (orientation) {
                3 -> {
                    180
                }
                6 -> {
                    90
                }
                8 -> {
                    270
                }
                else -> {
                    0
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        return 0
    }

    /**
     * 降采样函数
     * @param width  原始宽
     * @param height 原始高
     * @param boundary 边界
     */
    private fun downSampling(width: Int, height: Int, boundary: Int): ImageSize {
        // With boundary 1000, a 900x700 image keeps its size, since both sides are within the
        // boundary.
        if (width <= boundary && height <= boundary) {
            // 长宽均小于规定值
            return ImageSize(width, height)
        }
        val longSide: Float
        val shortSide: Float
        if (width >= height) {
            longSide = width.toFloat()
            shortSide = height.toFloat()
        } else {
            longSide = height.toFloat()
            shortSide = width.toFloat()
        }
        val sideRatio = longSide / shortSide
        // With boundary 1000, a 4000x3000 image has ratio 1.33, so the scale is 4.0 and the result
        // is 1000x750.
        return if (sideRatio <= 2.0f) {
            //情况1,长宽比<=2
            //缩放为最长边是boundary  短边等比缩放
            val scaleFactor = longSide / boundary
            if (width >= height) {
                ImageSize(boundary, (height / scaleFactor).toInt())
            } else {
                ImageSize((width / scaleFactor).toInt(), boundary)
            }
        } else {
            // With boundary 1000, a 6000x2000 image has ratio 3, so the scale is 2.0 and the
            // result is 3000x1000. In this case the long side stays above the boundary.
            if (shortSide >= boundary) {
                // 情况2,长宽比>2 短边大于等于规定值
                val scaleFactor = shortSide / boundary
                if (width >= height) {
                    ImageSize((width / scaleFactor).toInt(), boundary)
                } else {
                    ImageSize(boundary, (height / scaleFactor).toInt())
                }
            } else {
                // 情况3,长宽比>2, 短边<规定值
                ImageSize(width, height)
            }
        }
    }

    class ImageSize(val width: Int, val height: Int)
}
