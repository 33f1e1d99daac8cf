/*
 * Builds Fresco's ImagePipelineConfig in one call and keeps no state between calls. Both disk
 * caches share one base directory, chosen at call time, and differ only in subfolder and size
 * limits. Images are fetched through the supplied OkHttpClient, so its interceptors and settings
 * apply to image requests. Memory trimming and request events go to the
 * FrescoMemoryTrimmableRegistry and FrescoImageRequestListener2 named here.
 */
package com.ralsavex.module.fresco.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.core.ImagePipelineConfig

import okhttp3.OkHttpClient

import java.io.File

/**
 * Fresco 的图片管线配置：网络走传入的 okHttpClient，大小图分开的磁盘缓存，RGB_565 位图，
 * 内存缓存大小由 [ZZMemoryCacheParamsSupplier] 决定。
 */
object FrescoConfigConstants {

    fun getImagePipelineConfig(context: Context, okHttpClient: OkHttpClient): ImagePipelineConfig {
        // External cache while storage is mounted, else (or if the check throws) the internal one.
        val cache: File = try {
            // externalCacheDir can be null even while storage is mounted, so the elvis falls back
            // to cacheDir.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir ?: context.cacheDir else context.cacheDir
        } catch (e: Exception) {
            e.printStackTrace()
            context.cacheDir
        }
        // Small images: 50 MiB, 10 MiB on low disk, 5 MiB on very low disk.
        val smallImageCacheConfig = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(cache)
            .setBaseDirectoryName("fresco_images_small")
            .setMaxCacheSize(50L * 1024 * 1024)
            .setMaxCacheSizeOnLowDiskSpace(10L * 1024 * 1024)
            .setMaxCacheSizeOnVeryLowDiskSpace(5L * 1024 * 1024)
            .build()
        // The rest: 50 MiB, 30 MiB on low disk, 10 MiB on very low disk.
        val mainCacheConfig = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(cache)
            .setBaseDirectoryName("fresco_images")
            .setMaxCacheSize(50L * 1024 * 1024)
            .setMaxCacheSizeOnLowDiskSpace(30L * 1024 * 1024)
            .setMaxCacheSizeOnVeryLowDiskSpace(10L * 1024 * 1024)
            .build()
        // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha channel, so
        // transparent areas lose transparency. Downsampling lets the decoder shrink large images
        // toward the size requested for display, which cuts memory use further.
        return ImagePipelineConfig.newBuilder(context)
            .setNetworkFetcher(OkHttpNetworkFetcher(okHttpClient))
            .setDownsampleEnabled(true)
            .setBitmapsConfig(Bitmap.Config.RGB_565)
            .setBitmapMemoryCacheParamsSupplier(ZZMemoryCacheParamsSupplier(context))
            .setMainDiskCacheConfig(mainCacheConfig)
            .setSmallImageDiskCacheConfig(smallImageCacheConfig)
            .setMemoryTrimmableRegistry(FrescoMemoryTrimmableRegistry())
            .setRequestListener2s(setOf(FrescoImageRequestListener2))
            .build()
    }
}
