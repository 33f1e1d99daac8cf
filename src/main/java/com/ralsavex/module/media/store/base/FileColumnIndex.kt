/*
 * Caches the positions of media columns in a Cursor, so each row can be read by index without
 * looking up names again. create resolves every column once from the cursor. Cursor.getColumnIndex
 * returns -1 for a column the result lacks, and that -1 is stored unchanged.
 */
package com.ralsavex.module.media.store.base

import android.database.Cursor

/**
 * 文件信息的列索引缓存
 *
 */
class FileColumnIndex(
    val id: Int,
    val mimeType: Int,
    val size: Int,
    val createTime: Int,
    val duration: Int,
    val bucketId: Int,
    val bucketName: Int
) {

    companion object {

        /**
         * 通过 [cursor] 创建[FileColumnIndex]
         *
         * @param cursor 数据库游标
         * @return 文件信息的列索引缓存
         */
        fun create(cursor: Cursor): FileColumnIndex {
            // createTime is taken from the datetaken column. Each argument's position must match
            // the constructor parameter order.
            return FileColumnIndex(
                cursor.getColumnIndex("_id"),
                cursor.getColumnIndex("mime_type"),
                cursor.getColumnIndex("_size"),
                cursor.getColumnIndex("datetaken"),
                cursor.getColumnIndex("duration"),
                cursor.getColumnIndex("bucket_id"),
                cursor.getColumnIndex("bucket_display_name")
            )
        }
    }
}
