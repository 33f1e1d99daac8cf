/*
 * Decodes image files into bitmaps bounded by a screen-derived size, turns them upright by EXIF
 * orientation, applies a fixed GPU color adjustment, and writes results to a file or a base64 data
 * URI. decodeFile first reads the bounds and picks a power-of-two sample size against a Size such
 * as getMaxBitmapSize returns. It then decodes and rotates through decodeRotate and rotateBitmap,
 * recycling the unrotated bitmap when a new one replaces it. Most methods log failures and return
 * null, 0 or false. Returned bitmaps belong to the caller.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import android.util.Size
import androidx.annotation.RestrictTo
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import jp.co.cyberagent.android.gpuimage.PixelBuffer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

@NBSInstrumented
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object MediaStoreBitmapUtils {
    private val TAG = "MediaStoreBitmapUtils"

    private const val MIN_BITMAP_WIDTH = 750
    private const val MIN_BITMAP_HEIGHT = 1280

    private const val MAX_BITMAP_WIDTH = 1280
    private const val MAX_BITMAP_HEIGHT = 1920

    /**
     * Compares the long side with the long limit and the short side with the short limit, so
     * portrait and landscape are handled alike. The loop doubles the sample while half a side
     * divided by it still reaches its limit. Example: a 4000x3000 image against 1280x1920 has
     * halves 2000 and 1500. At 1, 2000 >= 1920, so the sample doubles. At 2, 1000 and 750 are both
     * under their limits, so it returns 2 and decodes to about 2000x1500. If the bounds read left
     * sizes of -1, the check fails and 1 is returned.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, maxBitmapSize: Size): Int {
        val maxWidth = maxBitmapSize.width
        val maxHeight = maxBitmapSize.height
        val width = options.outWidth
        val height = options.outHeight

        val maxLength = width.coerceAtLeast(height)
        val maxMaxLength = maxWidth.coerceAtLeast(maxHeight)
        val minLength = width.coerceAtMost(height)
        val minMaxLength = maxWidth.coerceAtMost(maxHeight)
        if (maxLength > maxMaxLength || minLength > minMaxLength) {
            val reqHalfWidth = maxLength / 2
            val reqHalfHeight = minLength / 2
            var inSampleSize = 1
            while (reqHalfWidth / inSampleSize >= maxMaxLength
                || reqHalfHeight / inSampleSize >= minMaxLength
            ) {
                inSampleSize *= 2
            }
            return inSampleSize
        }
        return 1
    }

    /**
     * Applies saturation, then levels, then contrast on an offscreen GL buffer of the same size
     * and returns the rendered copy; the input is not recycled. Through range, saturation and
     * contrast become 1.4 and 1.2, where 1.0 leaves the image unchanged. The levels middle value
     * is 1.2, over full 0..1 input and output ranges.
     */
    fun beautifyBitmap(bitmap: Bitmap): Bitmap? {
        // 滤镜特效配置：饱和度、色阶、对比度
        val filters = LinkedList<GPUImageFilter>()
        // filters: Saturation > levels > contrast
        val saturationFilter = GPUImageSaturationFilter(1.0f)
        // 设置饱和度
        saturationFilter.setSaturation(range(70, 0.0f, 2.0f))
        filters.add(saturationFilter)
        val levelsFilter = GPUImageLevelsFilter()
        levelsFilter.setMin(0.0f, range(120, 0.0f, 1.0f), 1.0f, 0.0f, 1.0f)
        filters.add(levelsFilter)
        val contrastFilter = GPUImageContrastFilter()
        // 设置对比度
        contrastFilter.setContrast(range(60, 0.0f, 2.0f))
        filters.add(contrastFilter)

        var lastFilter: GPUImageFilter? = null
        var gpuimage: GPUImageRenderer? = null
        var pixelBuffer: PixelBuffer? = null
        try {
            lastFilter = GPUImageFilterGroup(filters)
            gpuimage = GPUImageRenderer(lastFilter)
            pixelBuffer = PixelBuffer(bitmap.width, bitmap.height)
            pixelBuffer.setRenderer(gpuimage)
            // 不回收原图，离屏渲染
            gpuimage.setImageBitmap(bitmap, false)
            // The bitmap is read before the finally block frees the filter, image and buffer. Any
            // failure returns null instead.
            return pixelBuffer.bitmap
        } catch (e: Throwable) {
            ZLog.e(30, "[${TAG}] -> beautifyBitmap err", e)
        } finally {
            lastFilter?.destroy()
            gpuimage?.deleteImage()
            pixelBuffer?.destroy()
        }
        return null
    }

    /**
     * Maps a percentage linearly onto start..end, and values above 100 pass through: range(120, 0,
     * 1) = 1.2 and range(70, 0, 2) = 1.4.
     */
    private fun range(percentage: Int, start: Float, end: Float): Float {
        return (end - start) * percentage / 100.0f + start
    }

    /***
     * 第一步，用BitmapFactory.Options的inJustDecodeBounds参数读取图片尺寸
     * 第二步，按maxBitmapSize计算inSampleSize，进行{@link BitmapFactory#decodeFile}
     * 第三步，按Exif方向旋转图片
     */
    fun decodeFile(
        filePath: String?,
        maxBitmapSize: Size,
        bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565
    ): Bitmap? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        var bitmap: Bitmap?
        try {
            val options = BitmapFactory.Options()
            // RGB_565 is the default: two bytes per pixel and no alpha channel.
            options.inPreferredConfig = bitmapConfig
            options.inJustDecodeBounds = true
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)

            // 开始真正解析图片内容
            options.inSampleSize = calculateInSampleSize(options, maxBitmapSize)
            options.inJustDecodeBounds = false
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
        } catch (e: OutOfMemoryError) {
            ZLog.e(30, "[${TAG}] -> createImage OOM", e)
            bitmap = null
        }
        if (bitmap != null && bitmap.isRecycled.not()) {
            var bitmapRotate: Bitmap? = bitmap

            val rotate = decodeRotate(filePath)
            // Only 90, 180 and 270 are positive, so images with no rotation are returned as
            // decoded.
            if (rotate > 0) {
                bitmapRotate = rotateBitmap(bitmap, rotate)
                // The original is recycled only when a distinct rotated bitmap exists. If rotation
                // failed, bitmapRotate is null and null is returned.
                if (bitmapRotate != null && bitmapRotate != bitmap) {
                    recycleBitmap(bitmap)
                }
            }
            return bitmapRotate
        }
        return null
    }

    /**
     * Fills only the dimensions into the options, without allocating pixels, and returns null only
     * if the call throws.
     */
    fun decodeBitmapOptions(filePath: String?): BitmapFactory.Options? {
        kotlin.runCatching {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
            return options
        }.getOrElse {
            ZLog.log("[${TAG}] -> decodeBitmapOptions filePath=$filePath")
            return null
        }
    }

    /**
     * Returns the angle from the EXIF orientation tag. It returns 0 for a null or empty path, a
     * read failure, or an orientation that is not a plain rotation.
     */
    fun decodeRotate(filePath: String?): Int {
        if (filePath.isNullOrEmpty()) {
            return 0
        }
        var rotate = 0
        kotlin.runCatching {
            val exifInterface = ExifInterface(filePath)
            val orientation: Int = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            rotate = getAutoRotateAngleFromOrientation(orientation)
        }
            .getOrElse {
                ZLog.e(30, "[${TAG}] -> getImageFileRotate", it)
            }
        ZLog.log("[${TAG}] -> getImageFileRotate rotate=$rotate")
        return rotate
    }

    /**
     * Clamps the screen width to 750..1280. It then clamps the height to at least 1280 and at most
     * the smaller of 1.5 times that width and 1920; the cap is applied last, so it wins. Example:
     * 1080x2340 gives 1080x1620. A 720-wide screen gives width 750 and a cap of 1125, so the
     * height is 1125 despite the 1280 minimum.
     */
    fun getMaxBitmapSize(context: Context): Size {
        val displayMetrics = context.getResources().getDisplayMetrics()

        val minWidth = MIN_BITMAP_WIDTH
        val maxWidth = MAX_BITMAP_WIDTH
        val maxWidthReturn = displayMetrics.widthPixels.coerceAtLeast(minWidth).coerceAtMost(
            maxWidth
        )
        // 高度不超过宽度的1.5倍
        val minHeight = MIN_BITMAP_HEIGHT
        val maxHeight = MAX_BITMAP_HEIGHT
        val maxHeightReturn =
            displayMetrics.heightPixels.coerceAtLeast(minHeight).coerceAtMost(Math.min((maxWidthReturn * 1.5).toInt(), maxHeight))
        return Size(maxWidthReturn, maxHeightReturn)
    }

    fun rotateBitmap(bitmap: Bitmap?, degree: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val matrix = Matrix()
        matrix.setRotate(degree.toFloat())
        // The returns inside the inline lambda leave rotateBitmap directly. Filter true smooths
        // the rotated pixels, and any Throwable, out-of-memory included, gives null.
        kotlin.runCatching {
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
            )
        }
            .getOrElse { e ->
                ZLog.e(30, "[${TAG}] -> rotateBitmap rotate=$degree", e)
                return null
            }
    }

    /**
     * 将bitmap保存到文件
     *
     * @param bitmap  　bitmap
     * @param quality 　0-100
     * @param file    　图片文件
     */
    fun saveBitmap(
        bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int, file: File
    ): Boolean {
        if (bitmap == null ||
            bitmap.isRecycled()
        ) {
            return false
        }

        var fos: FileOutputStream? = null
        try {
            // Deletes any existing file and creates the parent directory before writing. On
            // failure, the partly written file is deleted again.
            MediaStoreFileUtils.deleteFile(file)
            MediaStoreFileUtils.createDir(file.parentFile)
            fos = FileOutputStream(file)
            bitmap.compress(format, quality, fos)
            fos.flush()
            return true
        } catch (e: Throwable) {
            MediaStoreFileUtils.deleteFile(file)
            ZLog.e(30, "[${TAG}] -> saveBitmap err", e)
        } finally {
            MediaStoreFileUtils.safeClose(fos)
        }
        return false
    }

    fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap != null && bitmap.isRecycled.not()) {
            bitmap.recycle()
        }
    }

    /**
     * Encodes as JPEG at quality 80 into a data URI with unwrapped base64. Returns null for a null
     * or recycled bitmap, or when encoding throws.
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        var bitmapBase64: String? = null
        val byteArrayOutputStream = ByteArrayOutputStream()
        kotlin.runCatching {
            bitmap?.let {
                if (it.isRecycled.not()) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                    val bitmapBytes = byteArrayOutputStream.toByteArray()
                    bitmapBase64 = "data:image/jpeg;base64," + Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
                }
            }
        }.getOrElse {

        }
        MediaStoreFileUtils.safeClose(byteArrayOutputStream)
        return bitmapBase64
    }

    /**
     * Only the three rotation orientations map to angles. Normal, undefined, mirrored and
     * transposed values all give 0.
     */
    private fun getAutoRotateAngleFromOrientation(orientation: Int): Int {
        var degree = 0
        when (orientation) {
            ExifInterface.ORIENTATION_UNDEFINED -> {
                degree = 0
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                degree = 90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                degree = 180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                degree = 270
            }
        }
        return degree
    }
}
