/*
 * Keeps one shared Room database named lego-realtime. The first call to init builds it, and any
 * later call returns early. The database may be queried on the main thread.
 */
package com.ralsavex.module.lego.realtime.database

import android.content.Context
import androidx.room.Room
import java.util.concurrent.atomic.AtomicBoolean

/**
 * description: 数据库管理器
 */
object DatabaseManager {
    /**
     * Reading this before the first init throws, because the lateinit value is still unset.
     */
    lateinit var database: LegoEventDatabase

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(applicationContext: Context) {
        if (initialized.get()) {
            return
        }
        initialized.set(true)

        // 初始化 database
        database = Room.databaseBuilder(applicationContext, LegoEventDatabase::class.java, "lego-realtime")
                .allowMainThreadQueries()
                .build()
    }
}
