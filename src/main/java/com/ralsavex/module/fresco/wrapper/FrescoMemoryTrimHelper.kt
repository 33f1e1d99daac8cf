/*
 * Turns Android trim-memory callbacks into Fresco MemoryTrimType values and applies them to every
 * MemoryTrimmable in FrescoMemoryTrimmableRegistry's shared list. The single instance in the
 * companion is the shared entry point.
 */
package com.ralsavex.module.fresco.wrapper

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN

import com.facebook.common.memory.MemoryTrimType

/**
 * 工具类,将低内存事件分发给继承了接口{@link MemoryTrimmable}的类,
 * 依赖于 application 将低内存事件传递过来
 */
class FrescoMemoryTrimHelper private constructor() {
    fun onTrimMemory(level: Int) {
        for (trim in FrescoMemoryTrimmableRegistry.memoryTrimmableList) {
            // The three running levels map to OnCloseToDalvikHeapLimit, and UI hidden maps to
            // OnAppBackgrounded. Background, moderate and complete map to
            // OnSystemLowMemoryWhileAppInBackground. Any other level trims nothing; for example,
            // TRIM_MEMORY_UI_HIDDEN asks each trimmable to trim with OnAppBackgrounded.
            when (level) {
                TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL -> trim?.trim(MemoryTrimType.OnCloseToDalvikHeapLimit)
                TRIM_MEMORY_UI_HIDDEN -> trim?.trim(MemoryTrimType.OnAppBackgrounded)
                TRIM_MEMORY_BACKGROUND, TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE -> trim?.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
            }
        }

    }

    /**
     * Every trimmable gets the foreground low-memory type, whatever the current trim level.
     */
    fun onLowMemory() {
        for (trim in FrescoMemoryTrimmableRegistry.memoryTrimmableList) {
            trim?.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
        }
    }

    companion object {


        val instance = FrescoMemoryTrimHelper()
    }
}
