/*
 * Supplies Fresco's memory cache params. The byte budget is scaled to the device's per-app memory
 * class, and every other limit is left at Integer.MAX_VALUE.
 */
package com.ralsavex.module.fresco.wrapper

import android.app.ActivityManager
import android.content.Context

import com.facebook.common.internal.Supplier
import com.facebook.common.util.ByteConstants
import com.facebook.imagepipeline.cache.MemoryCacheParams

import kotlin.math.min

class ZZMemoryCacheParamsSupplier(context: Context) : Supplier<MemoryCacheParams?> {

    private val mActivityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Cache size derived from the app's memory class
     */
    private fun getMaxCacheSize(): Int {
        // memoryClass is in megabytes, so multiplying by ByteConstants.MB gives bytes.
        val maxMemory = min(mActivityManager.memoryClass * ByteConstants.MB, Integer.MAX_VALUE)
        // Small heaps get a fixed budget and larger ones a quarter of the heap. With a memoryClass
        // of 24 the result is 4 MB, with 48 it is 6 MB, and with 192 it is 48 MB.
        return if (maxMemory < 32 * ByteConstants.MB) {
            4 * ByteConstants.MB
        } else if (maxMemory < 64 * ByteConstants.MB) {
            6 * ByteConstants.MB
        } else {
            maxMemory / 4
        }
    }

    override fun get(): MemoryCacheParams {
        val maxCacheSize = getMaxCacheSize()
        // The first argument is the total cache size in bytes. The entry counts, eviction queue
        // limits and per-entry size are unbounded.
        return MemoryCacheParams(
                maxCacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE)
    }
}
