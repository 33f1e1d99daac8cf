/*
 * Reads memory, total internal storage, notification permission and the cache directory using the
 * application from WebContainer. Memory and storage go through ZZPrivacy device information once
 * it is initialized, and otherwise query system services directly. Failures never throw to the
 * caller: memory falls back to null or an unfilled MemoryInfo, storage to 0, and notifications to
 * enabled.
 */
package com.ralsavex.module.webview.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

import androidx.core.app.NotificationManagerCompat

import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.WebContainer

import java.io.File

object AppUtil {

    /**
     * 获取系统内存信息，失败时返回 null
     */
    fun getMemory(): ActivityManager.MemoryInfo? {
        val memoryInfo = if (ZZPrivacy.isInitialized()){
            ZZPrivacy.information().device().getMemoryInfo(WebContainer.application())
        } else {
            try {
                ActivityManager.MemoryInfo().also {
                    // The inner catch swallows service failures so an unfilled MemoryInfo is still
                    // returned; the outer catch yields null only if creating MemoryInfo itself
                    // throws.
                    try {
                        val am = WebContainer.application()
                            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        am.getMemoryInfo(it)
                    } catch (ignore: Exception) {
                    }
                }
            } catch (e: Exception) {
                null
            }
        }

        return memoryInfo
    }

    /**
     * 获取内部存储总空间，失败时返回 0
     */
    fun getRomStorage(): Long {
        if (ZZPrivacy.isInitialized()) {
            return ZZPrivacy.information().device().getTotalStorageSpace()
        }

        return try {
            val fs = StatFs(Environment.getDataDirectory().path)
            // Both factors become Long before multiplying so the product cannot overflow Int, e.g.
            // 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes.
            fs.blockCount.toLong() * fs.blockSize.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 根据系统的返回获取是否开启了推送权限
     */
    fun isAppNotificationEnabled(): Boolean {
        return try {
            val manager = NotificationManagerCompat.from(WebContainer.application().applicationContext)
            manager.areNotificationsEnabled()
        } catch (e: Throwable) {
            e.printStackTrace()
            // If the check throws, notifications are reported as enabled rather than failing.
            true
        }
    }

    /**
     * 优先使用外部缓存目录，不可用时退回内部缓存目录
     */
    fun getAppCacheDir(context: Context): File {
        // externalCacheDir can be null when external storage is unavailable.
        return context.externalCacheDir ?: context.cacheDir
    }
}
