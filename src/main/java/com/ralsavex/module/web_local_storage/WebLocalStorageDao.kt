/*
 * Declares Room queries on the web_local_storage table for keyed upsert and lookup, deletion by
 * key, by age or entirely, counting and full load.
 */
package com.ralsavex.module.web_local_storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WebLocalStorageDao {

    /**
     * Because key is uniquely indexed, inserting an existing key makes SQLite delete the old row
     * before adding the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(vararg items: WebLocalStorageItemEntity)

    @Query("SELECT * FROM web_local_storage WHERE `key` = :key limit 1")
    fun loadByKey(key: String): WebLocalStorageItemEntity?

    @Query("DELETE FROM web_local_storage where `key` = :key")
    fun deleteByKey(key: String)

    /**
     * Only rows strictly older than the cutoff go; a row whose last_use_time equals it stays.
     */
    @Query("DELETE FROM web_local_storage where last_use_time < :expiredTime")
    fun deleteExpired(expiredTime: Long)

    @Query("DELETE FROM web_local_storage")
    fun deleteAll()

    @Query("SELECT count(*) FROM web_local_storage")
    fun count(): Int

    @Query("SELECT * FROM web_local_storage")
    fun loadAll(): List<WebLocalStorageItemEntity>?
}
