/*
 * Gives Room access to the upload cache table: look up a row by key, insert with replacement, and
 * delete rows older than a cutoff.
 */
package com.ralsavex.module.media.upload.image.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * @Description 文件上传的缓存表
 */
@Dao
internal interface ImageUploadLocalCacheDao {
    /**
     * Returns null when no row has this key; the unique index already allows at most one match.
     */
    @Query("SELECT * FROM image_upload_local_cache WHERE cache_key = :cacheKey limit 1")
    fun loadByCacheKey(cacheKey: String): ImageUploadLocalCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg images: ImageUploadLocalCache)

    /**
     * 删除过期缓存
     * @param minCreateTime 最小的创建时间
     */
    @Query(value = "DELETE FROM image_upload_local_cache where create_time < :minCreateTime")
    fun deleteExpiredCache(minCreateTime: Long)

}
