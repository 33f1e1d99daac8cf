/*
 * Deletes files or whole directory trees, downloads a URL into a local file, and prepares an image
 * cache file with a ".nomedia" marker beside it. Deletion recurses depth first, so each directory
 * is emptied before its own delete call. The three operations share no state.
 */
package com.ralsavex.module.webview.common.util

import com.dortefen.ralsavex.support.zlog.main.ZLog

import java.io.File
import java.io.IOException
import java.net.URL

/**
 * 跟文件操作相关的操作类
 */
object FileUtils {

    /**
     * Returns true for null or missing targets. It stops at the first child that fails to delete
     * and returns false, leaving the remaining children in place.
     */
    fun deleteFileOrDir(dir: File?): Boolean {
        dir ?: return true
        try {
            if (!dir.exists()) {
                return true
            }
            if (dir.isFile) {
                return dir.delete()
            }
            if (dir.isDirectory) {
                val childFiles = dir.listFiles()
                // listFiles gives null when the listing fails. Either way, the directory itself is
                // deleted directly.
                if (null == childFiles || childFiles.size == 0) {
                    return dir.delete()
                }
                for (child in childFiles) {
                    if (!deleteFileOrDir(child)) {
                        return false
                    }
                }
                return dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the path exists but is neither a file nor a directory, or after a caught
        // exception.
        return false
    }

    fun downloadFile(url: String, destFile: File): Boolean {
        try {
            URL(url).openStream().use { input ->
                destFile.outputStream().use { os ->
                    input.copyTo(os)
                    os.flush()
                }
            }
        } catch (e: Throwable) {
            ZLog.logThrowable("downloadFile error", e)
            // Removes the partly written file so a failed download leaves no truncated copy.
            destFile.delete()
            return false
        }
        return true
    }

    /**
     * 准备缓存图片的文件夹
     */
    @Throws(IOException::class)
    fun prepareImgCacheFile(file: File) {
        file.parentFile?.mkdirs()
        // A ".nomedia" file in the parent folder keeps the Android media scanner from indexing the
        // cached images.
        File(file.parentFile, ".nomedia").let {
            if (!it.exists()) {
                it.createNewFile()
            }
        }
        file.createNewFile()
    }
}
