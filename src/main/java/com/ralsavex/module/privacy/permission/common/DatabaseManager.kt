/*
 * Holds one Room database named privacy, built on the first init call; later calls return at once.
 * Reading database before init throws, because it is lateinit.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.Context

import androidx.room.Room

import java.util.concurrent.atomic.AtomicBoolean

internal object DatabaseManager {
    lateinit var database: PrivacyDatabase

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(applicationContext: Context) {
        if (initialized.get()) return
        initialized.set(true)
        // Queries may run on the main thread.
        database = Room.databaseBuilder(applicationContext, PrivacyDatabase::class.java, "privacy")
            .allowMainThreadQueries()
            .build()
    }
}
