/*
 * Declares the Room database that holds only the upload cache table, at schema version 1.
 */
package com.ralsavex.module.media.upload.image.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ImageUploadLocalCache::class], version = 1)
internal abstract class ImageUploadLocalCacheDatabase : RoomDatabase() {
    abstract fun localCacheDao(): ImageUploadLocalCacheDao
}
