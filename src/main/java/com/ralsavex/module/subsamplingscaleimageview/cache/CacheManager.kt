/*
 * Keeps a file cache for images in cacheDir, with short-lived temp files under its .temp
 * subfolder. getCacheFile strips three signature keys from a URL and names the file by the hash of
 * what remains, and getTempFile derives a temp path from a cache file's name. Callers report each
 * written file through markWriteFile, which keeps a running byte count under the object's lock.
 * The first call, and any call that pushes the count past cacheMaxBytes, runs
 * cacheDefragmentation, which deletes stale files and may trim the rest to the newest tenth of the
 * limit.
 */
package com.ralsavex.module.subsamplingscaleimageview.cache

import android.text.TextUtils
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.assertutil.interf.UtilExport
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * 缓存管理者
 * 缓存有两种类型，原文件与临时文件
 *
 * @param cacheDir 缓存目录
 * @param cacheMaxBytes 缓存文件夹的最大容量
 */
class CacheManager(private val cacheDir: File, private val cacheMaxBytes: Long) {

    init {
        ZLog.log("CacheManager init cacheDir=${cacheDir} cacheMaxBytes=${cacheMaxBytes}")
    }

    /**
     * 临时文件夹
     */
    val tempDir: File

    /**
     * 已经缓存的大小
     */
    var cachedBytes = 0L

    init {
        tempDir = File(cacheDir, ".temp")
    }

    /**
     * 去除url中的时间戳和签名相关参数
     *
     * @param imageUrl 图片的原始Url地址，可能包含 q-sign-time q-key-time q-signature 这三个删除的字段
     * @return 返回经过删除处理后的Url地址
     */
    private fun deleteImageUrlTimestamp(imageUrl: String): String {
        // The whole string is split on "&"; when nothing parses, the input is returned unchanged,
        // otherwise the result is rebuilt only from the surviving pairs.
        val urlParams = getUrlParams(imageUrl)
        if (urlParams.isEmpty()) return imageUrl
        listOf("q-sign-time", "q-key-time", "q-signature").forEach {
            urlParams.remove(it)
        }
        return convertToQuery(urlParams)
    }

    /**
     * 字符串转成键值对
     *
     * @param params 键值对
     * @return map.
     */
    private fun getUrlParams(params: String): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        if (params.isEmpty()) {
            return map
        }
        // Example: "a=1&b&a=2&c=" gives {a=1, b=""}; the second a is dropped as a duplicate and c
        // is dropped because its value is empty.
        val ps = params.split("&").toTypedArray()
        for (kv in ps) {
            // limit = 2 keeps any later "=" in the value, so "x=y=z" gives key x and value "y=z".
            val kvs = kv.split("=", limit = 2).toTypedArray()
            if (kvs.size == 2 && !TextUtils.isEmpty(kvs[0]) && !TextUtils.isEmpty(kvs[1])) {
                if (!map.containsKey(kvs[0])) {
                    // A value that fails to decode is left out of the map and only its stack trace
                    // is printed.
                    try {
                        map[kvs[0]] = URLDecoder.decode(kvs[1], "utf-8")
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            } else if (kvs.size == 1 && !map.containsKey(kvs[0]) && !TextUtils.isEmpty(kvs[0])) {
                map[kvs[0]] = ""
            }
        }
        return map
    }

    /**
     * 键值对按照 = 连接，
     * key为空不判断，value为空兼容成"" ，整体使用 & 拼接
     *
     * @return 拼接后的字符串。 如 id=ddd&url=kkk
     */
    private fun convertToQuery(queryParams: MutableMap<String, String>): String {
        // Values were decoded when parsed and are encoded again here in insertion order, so pair
        // order is kept but the exact escaping may differ from the input.
        return queryParams.map {
            "${URLEncoder.encode(it.key, Charsets.UTF_8.name())}=${URLEncoder.encode(
                    it.value ?: "", Charsets.UTF_8.name())}"
        }.joinToString("&")
    }

    /**
     * 获得缓存文件
     */
    fun getCacheFile(imageUrl: String): File {
        // URLs that differ only in the three signature keys map to the same cache file.
        val url = deleteImageUrlTimestamp(imageUrl)
        return File(cacheDir, "${url.hashCode()}")
    }


    /**
     * 获得临时文件
     */
    fun getTempFile(file: File): File {
        // The temp name is the hash of the cache file's name, so each cache file has one fixed
        // temp path.
        val realFile = File(tempDir, "${file.name.hashCode()}")
        com.ralsavex.module.coreutils.impl.UtilExport.FILE.createParentDir(realFile)
        return realFile
    }

    /**
     * 标记对文件进行了读。
     * @param file 被读到的文件（当前未使用）
     */
    @Synchronized
    fun markReadFile(file: File? = null) {
        UtilExport.ASSERT.subThread()
        // 这里不进行缓存大小的计算
    }

    /**
     * 标记已经对文件进行了写入
     * @param file 被写入的文件
     */
    @Synchronized
    fun markWriteFile(file: File) {
        UtilExport.ASSERT.subThread()
        // Zero means no write has been counted yet, so the first write cleans before counting;
        // setting 1 keeps this branch from running again.
        if (cachedBytes == 0L) {
            ZLog.log("CacheManager markWriteFile init")
            cachedBytes = 1L
            cacheDefragmentation()
        }
        cachedBytes += file.length()
        ZLog.logFormat("CacheManager markWriteFile cacheTotalLength=%s cacheMaxBytes=%s",
                cachedBytes, cacheMaxBytes)
        // 超过上限后重置计数并清理缓存
        if (cachedBytes > cacheMaxBytes) {
            // The count restarts near zero rather than at the size left on disk. Example: with max
            // 100 and count 95, a 10-byte write gives 105 and triggers a clean.
            cachedBytes = 1L
            cacheDefragmentation()
        }
    }

    /**
     * 清理缓存
     *
     * @return -1为失败，其余值为清理掉的大小
     */
    @Synchronized
    private fun cacheDefragmentation(): Long {
        UtilExport.ASSERT.subThread()
        var deleteSize = 0L
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // Temp files untouched for over ten minutes are removed, but their sizes are not added
            // to deleteSize.
            tempDir.listFiles()?.forEach {
                // 删除超过10分钟未修改的temp文件
                if (currentTimeMillis - it.lastModified() > 10 * 60 * 1000L) {
                    it.delete()
                }
            }
            var deleteCount = 0
            cacheDir.listFiles()?.let { files ->
                var totalRealSize = 0L
                val cacheList = LinkedList<CacheDesc>()
                files.filter { it.isFile }.forEach {
                    if (!it.exists()) it.delete()
                    val lastModified = it.lastModified()
                    // 直接删除超过七天没修改过的文件
                    if (currentTimeMillis - lastModified > (60 * 60 * 24 * 7) * 1000L) {
                        deleteSize += it.length()
                        deleteCount += 1
                        it.delete()
                        return@forEach
                    }
                    // 其余文件正常排序开始进行删除
                    val desc = CacheDesc()
                    desc.file = it
                    desc.lastModified = lastModified
                    desc.length = it.length()
                    cacheList.add(desc)
                    totalRealSize += desc.length
                }
                // CacheDesc sorts newest first, so the loop below keeps the most recently modified
                // files.
                cacheList.sort()
                if (totalRealSize >= cacheMaxBytes) {
                    var remainSize = 0L
                    var overCacheCleaned = false
                    // Each length is added before the check, so the file that reaches a tenth of
                    // the limit is kept. Example: limit 20 with sizes 1, 1, 3, 15 newest first
                    // gives totals 1 then 2, which reaches the threshold of 2, so the 3 and the 15
                    // are deleted.
                    cacheList.forEach { desc ->
                        if (overCacheCleaned) {
                            deleteSize += desc.length
                            deleteCount += 1
                            desc.file!!.delete()
                        } else {
                            remainSize += desc.length
                        }
                        // 只保留最近修改的、总大小约为上限10%的文件
                        if (remainSize >= cacheMaxBytes / 10) {
                            overCacheCleaned = true
                        }
                    }
                }
            }
            ZLog.logFormat("CacheManager cacheDefragmentation " + "deleteCount=%s deleteSize=%s timeCost=%s",
                    deleteCount, deleteSize, System.currentTimeMillis() - currentTimeMillis)
        } catch (e: Exception) {
            ZLog.printLogThrowable(30, "CacheManager cacheDefragmentation Exception", e)
            // Any exception ends the pass with -1, and deletions already made stay done.
            deleteSize = -1L
        }
        return deleteSize
    }

    class CacheDesc : Comparable<CacheDesc> {
        var file: File? = null
        var lastModified = 0L
        var length = 0L
        override fun compareTo(other: CacheDesc): Int {
            // The result is positive when other is newer, which places newer entries first.
            return (other.lastModified - lastModified).toInt()
        }
    }
}
