/*
 * Caches image upload results in a local database so that a file already uploaded can be found
 * again by its MD5. Each row is stored under a fixed prefix plus result.md5, so a lookup only hits
 * when the caller passes that same MD5 string. Both methods catch any Throwable, log it, and
 * return null or false instead of throwing.
 */
package com.ralsavex.module.media.upload.image.utils

import android.content.Context

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploadResult
import com.ralsavex.module.media.upload.image.database.ImageUploadLocalCache
import com.ralsavex.module.media.upload.image.database.ImageUploadLocalCacheDatabaseManager

object InternalCacheUtils {

  private val TAG = UploadLogTagGenerator.createLogTag("Image-Cache")

  /** 获取文件缓存key */
  private fun getFileKey(md5: String) =
    "save_file_key_modulemediaupload_${md5}"

  /**
   * Returns a result copied from the stored row, or null when there is no row, the row fails
   * isValid, or the database call throws.
   */
  fun queryLocalCache(context: Context, md5: String): ImageUploadResult? {
    try {
      val dao = ImageUploadLocalCacheDatabaseManager.getDatabase(context)
        .localCacheDao()
      dao.loadByCacheKey(
        getFileKey(md5)
      )?.let {
        if (it.isValid()) {
          return ImageUploadResult(
            url = it.url,
            md5 = it.md5,
            phash = it.phash,
            width = it.width,
            height = it.height,
            originMd5 = it.originMd5,
            originPHash = it.originPHash,
            originWidth = it.originWidth,
            originHeight = it.originHeight
          )
        }
      }
    } catch (throwable: Throwable) {
      ZLog.e(
        30, "$TAG -> queryLocalCache error", throwable
      )
    }
    return null
  }

  fun saveLocalCache(request: ImageUploadRequest, result: ImageUploadResult): Boolean {
    try {
      // Returns false before opening the database when the upload file has no absolute path.
      request.uploadFile.absolutePath ?: return false
      val dao = ImageUploadLocalCacheDatabaseManager.getDatabase(request.context)
        .localCacheDao()
      // The insert comes before the expiry sweep, so the new row is kept: its createTime is now,
      // and the cutoff is now minus 30*24*60*60*1000 = 2,592,000,000 ms. The int product 2,592,000
      // is widened to long by the 1000L factor, so it does not overflow.
      dao.insert(
        ImageUploadLocalCache(
          cacheKey = getFileKey(result.md5),
          url = result.url,
          md5 = result.md5,
          phash = result.phash,
          width = result.width,
          height = result.height,
          originMd5 = result.originMd5,
          originPHash = result.originPHash,
          originWidth = result.originWidth,
          originHeight = result.originHeight,
          createTime = System.currentTimeMillis()
        )
      )
      // 删除30天前的缓存
      dao.deleteExpiredCache(
        System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L
      )
      return true
    } catch (throwable: Throwable) {
      ZLog.e(
        30, "$TAG -> saveLocalCache add cache error", throwable
      )
      return false
    }
  }
}
