/*
 * Builds one Room database file named web_local_storage on first init and keeps it in a shared
 * field; reading database before init throws.
 */
package com.ralsavex.module.web_local_storage

import android.content.Context

import androidx.room.Room

import java.util.concurrent.atomic.AtomicBoolean

object WebLocalStorageDatabaseManager {

    lateinit var database: WebLocalStorageDatabase
    val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(applicationContext: Context) {
        if (initialized.get()) {
            return
        }
        // The flag is raised before building, so any later init call returns without building
        // again.
        initialized.set(true)
        val instance = Room.databaseBuilder(
            applicationContext,
            WebLocalStorageDatabase::class.java,
            "web_local_storage"
        ).allowMainThreadQueries().build()
        database = instance
    }
}
