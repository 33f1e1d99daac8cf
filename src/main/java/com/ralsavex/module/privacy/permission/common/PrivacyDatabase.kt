/*
 * Version 1 Room database holding SceneEntity, with access through sceneDao.
 */
package com.ralsavex.module.privacy.permission.common

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SceneEntity::class], version = 1)
abstract class PrivacyDatabase : RoomDatabase() {
    abstract fun sceneDao(): SceneDao
}
