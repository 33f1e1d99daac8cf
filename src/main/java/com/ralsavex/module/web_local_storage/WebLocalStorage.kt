/*
 * Keeps web local storage items in a database reached through a dao that init sets, and tells
 * registered listeners about each change on the main thread. Until init runs, dao is null, so
 * every storage call does nothing. Reads refresh an item's last-use time, and init deletes items
 * whose last use is older than the expiry window.
 */
package com.ralsavex.module.web_local_storage

import android.app.Application
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WebLocalStorage {

    private const val TAG = "WebLocalStorage"

    /**
     * 数据有效期（秒）
     */
    private const val EXPIRED_DURATION = 3600 * 24 * 90

    /**
     * Copy-on-write lets listeners be added or removed while a notify coroutine is iterating,
     * because forEach walks a snapshot.
     */
    private val listeners: CopyOnWriteArrayList<WebLocalStorageDataChangedListener> by lazy {
        CopyOnWriteArrayList<WebLocalStorageDataChangedListener>()
    }

    private fun notifyDataDeleteAll() {
        // Listeners run later on the main dispatcher, so they may be called after the triggering
        // method has returned and not on the caller's thread.
        GlobalScope.launch(Dispatchers.Main) {
            listeners.forEach {
                it.onDeleteAll()
            }
        }
    }

    private fun notifyDataSet(key: String, value: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            listeners.forEach {
                it.onItemChanged(key, value)
            }
        }
    }

    private fun notifyDataRemoved(key: String) {
        GlobalScope.launch(Dispatchers.Main) {
            listeners.forEach {
                it.onItemRemoved(key)
            }
        }
    }

    fun addDataChangedListener(listener: WebLocalStorageDataChangedListener) {
        listeners.add(listener)
    }

    fun removeDataChangedListener(listener: WebLocalStorageDataChangedListener) {
        listeners.remove(listener)
    }

    internal var dao: WebLocalStorageDao? = null

    internal fun init(application: Application) {
        WebLocalStorageDatabaseManager.init(application)

        dao = WebLocalStorageDatabaseManager.database.WebLocalStorageDao()

        // The cleanup runs in the background on IO, so init returns without waiting for it, and a
        // failure is only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 时间戳为毫秒，有效期为秒
                dao?.deleteExpired(System.currentTimeMillis() - EXPIRED_DURATION * 1000L)
            } catch (t: Throwable) {
                Log.w(TAG, "delete expired error", t)
            }
        }
    }

    fun deleteAll() {
        try {
            dao?.deleteAll()

            // Listeners are told only if the dao call returned without throwing.
            notifyDataDeleteAll()
        } catch (t: Throwable) {
            Log.w(TAG, "delete all error", t)
        }
    }

    internal fun getItem(key: String): WebLocalStorageItemEntity? {
        try {
            val result = dao?.loadByKey(key)
            if (result != null) {
                // Saves the row again with the current time as its last use, so an item that keeps
                // being read is not deleted by expiry; the caller still gets the row as loaded,
                // with its old time.
                dao?.insertOrReplace(result.cloneWithNewLastUseTime(System.currentTimeMillis()))
            }
            return result
        } catch (t: Throwable) {
            Log.w(TAG, "get error", t)
            return null
        }
    }

    internal fun setItem(key: String, value: String?): Boolean {
        try {
            dao?.insertOrReplace(WebLocalStorageItemEntity(0, key, value, System.currentTimeMillis()))

            notifyDataSet(key, value)

            return true
        } catch (t: Throwable) {
            Log.w(TAG, "set error", t)
            return false
        }
    }

    internal fun removeItem(key: String): Boolean {
        try {
            dao?.deleteByKey(key)

            notifyDataRemoved(key)

            return true
        } catch (t: Throwable) {
            Log.w(TAG, "remove error", t)
            return false
        }
    }

}
