/*
 * One stored entry: a unique key, a nullable value and a last-use time that deleteExpired compares
 * against.
 */
package com.ralsavex.module.web_local_storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "web_local_storage",
    indices = [
        Index(value = ["key"], unique = true)
    ]
)
data class WebLocalStorageItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "key")
    val key: String,

    @ColumnInfo(name = "value")
    val value: String?,

    @ColumnInfo(name = "last_use_time")
    val lastUseTime: Long
) {
    /**
     * Keeps id, key and value and replaces only lastUseTime, so a refreshed row keeps its
     * identity.
     */
    fun cloneWithNewLastUseTime(newLastUseTime: Long): WebLocalStorageItemEntity {
        return WebLocalStorageItemEntity(
            id = id,
            key = key,
            value = value,
            lastUseTime = newLastUseTime
        )
    }
}
