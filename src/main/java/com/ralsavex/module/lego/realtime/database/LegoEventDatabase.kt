/*
 * Room database at schema version 1 over EventEntity alone, with eventDao giving access to its
 * table.
 */
package com.ralsavex.module.lego.realtime.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * description: LEGO 数据库
 */
@Database(entities = [EventEntity::class], version = 1, exportSchema = false)
abstract class LegoEventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
