/*
 * Builds one Room database, named image_upload_local_cache, the first time it is asked for, and
 * hands that same instance to every later caller.
 */
package com.ralsavex.module.media.upload.image.database

import android.content.Context
import androidx.room.Room

internal object ImageUploadLocalCacheDatabaseManager {

    /**
     * Stays null until the first getDatabase call, and is read and written only under the lock.
     */
    private var database: ImageUploadLocalCacheDatabase? = null

    /**
     * 获取数据库对象
     */
    fun getDatabase(applicationContext: Context): ImageUploadLocalCacheDatabase {
        // Locking on the object means that concurrent first calls build only one database.
        synchronized(this) {
            var instance = database
            if (null == instance) {
                instance = Room.databaseBuilder(
                    applicationContext,
                    ImageUploadLocalCacheDatabase::class.java,
                    "image_upload_local_cache"
                )// 允许主线程，大量的数据查询不要使用这个白名单
                    .allowMainThreadQueries()
                    .build()

                database = instance
            }
            // Cannot be null here: it is either the stored instance or the one just built.
            return instance!!
        }
    }

}
