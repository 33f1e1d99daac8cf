/*
 * Room database at schema version 1 whose only table holds the item entity, exposing its DAO.
 */
package com.ralsavex.module.web_local_storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WebLocalStorageItemEntity::class], version = 1)
abstract class WebLocalStorageDatabase : RoomDatabase() {
    abstract fun WebLocalStorageDao(): WebLocalStorageDao
}
