/*
 * Stores one row in a Room table for each successfully uploaded image, found by its cache key,
 * with its url, hashes, sizes and creation time. A unique index on cache_key works with the
 * REPLACE insert in the DAO, so a table keeps at most one row per key. Old rows are purged by
 * comparing create_time against a cutoff.
 */
package com.ralsavex.module.media.upload.image.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * @Description 图片上传成功后的本地缓存
 */
@Entity(tableName = "image_upload_local_cache", indices = [Index(value = ["cache_key"], unique = true)])
internal data class ImageUploadLocalCache(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    /** 用于数据库查询的key 值 */
    @ColumnInfo(name = "cache_key") val cacheKey: String,
    /** 图片的cdn地址 */
    @ColumnInfo(name = "url") val url: String,
    /** 图片的md5 */
    @ColumnInfo(name = "md5") val md5: String,
    /** 图片的PHash */
    @ColumnInfo(name = "phash") val phash: String,
    /** 当前文件的width */
    @ColumnInfo(name = "width") val width: Int,
    /** 当前文件的height */
    @ColumnInfo(name = "height") val height: Int,
    /** 当前文件的原图的md5 */
    @ColumnInfo(name = "origin_md5") val originMd5: String,
    /** 当前文件的原图的PHash  */
    @ColumnInfo(name = "origin_phash") val originPHash: String,
    /** 原图的width */
    @ColumnInfo(name = "originWidth") val originWidth: Int,
    /** 原图的height */
    @ColumnInfo(name = "originHeight") val originHeight: Int,
    /** 上传成功的创建时间 */
    @ColumnInfo(name = "create_time") val createTime: Long
) {
    /** 当前对象是否有效 */
    fun isValid(): Boolean {
        // The row counts as valid only when url and all four hash strings are non-empty. Sizes,
        // cacheKey and createTime are not checked, so a row with zero width is still valid.
        return !UtilExport.STRING.isEmpty(url, true) &&
                !UtilExport.STRING.isEmpty(md5, true) &&
                !UtilExport.STRING.isEmpty(phash, true) &&
                !UtilExport.STRING.isEmpty(originMd5, true) &&
                !UtilExport.STRING.isEmpty(originPHash, true)
    }

    /**
     * Replaces the generated data-class toString. Here originMd5 and originPHash print without
     * quotes, while createTime is quoted.
     */
    override fun toString(): String {
        return "id=$id, cacheKey='$cacheKey', url='$url', md5='$md5', phash='$phash', width=$width, height=$height, " +
                "originMd5=$originMd5, originPHash=$originPHash, createTime='$createTime', originWidth=$originWidth, originHeight=$originHeight"
    }
}
