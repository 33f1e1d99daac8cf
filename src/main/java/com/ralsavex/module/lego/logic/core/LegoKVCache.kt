/*
 * Wraps one named, private SharedPreferences file with typed reads and synchronous writes, logging
 * each write through the injected Logger. The file is opened lazily on the first use of sp, so
 * creating the cache does no disk work. Getters return fixed defaults (false, 0, 0L, or the
 * caller's value) for missing keys, and each save commits before returning, so a later read sees
 * the new value. The context arguments of these methods go only to the proxy; the file stays bound
 * to the constructor's context.
 */
package com.ralsavex.module.lego.logic.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.lego.logic.logger.Logger
import kotlin.Lazy

/**
 * sharedName selects the preferences file, so two caches built with the same name read and write
 * the same data.
 */
class LegoKVCache(context: Context, sharedName: String, private val logger: Logger) {
    private val tag = Logger.makeLogTag(LegoKVCache::class.java)
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads open the file only once.
     */
    private val spLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(sharedName, Context.MODE_PRIVATE)
    }
    /**
     * Every get and save goes through this getter, which yields the redirect's result or the
     * lazily opened file.
     */
    private val sp: SharedPreferences
        get() {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this,
                    changeQuickRedirect, false, 4049, arrayOfNulls(0), SharedPreferences::class.java);
            return if (patchProxyResult.isSupported) patchProxyResult.result as SharedPreferences else spLazy.value
        }

    fun getBoolean(context: Context, key: String?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(context, key) as Array<Any?>, this, changeQuickRedirect,
                false, 4052, arrayOf<Class<*>?>(Context::class.java, String::class.java) as
                Array<Class<*>>?, java.lang.Boolean.TYPE);
        // A missing key yields false, and a stored value of another type under the key makes
        // SharedPreferences throw ClassCastException.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else sp.getBoolean(key, false)
    }

    fun getInt(context: Context, key: String?): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, key) as Array<Any?>,
                this, changeQuickRedirect, false, 4054, arrayOf<Class<*>?>(Context::class.java,
                String::class.java) as Array<Class<*>>?, Integer.TYPE);
        // A missing key yields 0, the same as a stored 0, so callers cannot tell the two apart.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else sp.getInt(key, 0)
    }

    fun getLong(context: Context, key: String?): Long {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, key) as Array<Any?>,
                this, changeQuickRedirect, false, 4057, arrayOf<Class<*>?>(Context::class.java,
                String::class.java) as Array<Class<*>>?, java.lang.Long.TYPE);
        // A missing key yields 0L; LegoLogHelper relies on this to treat a never-recorded send
        // time as very old.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Long else sp.getLong(key, 0)
    }

    fun getStringWithValue(context: Context, key: String?, defaultValue: String?): String? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, key,
                defaultValue) as Array<Any?>, this, changeQuickRedirect, false, 4055,
                arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java)
                as Array<Class<*>>?, String::class.java);
        // defaultValue, which may be null, is returned only when the key is absent.
        return if (patchProxyResult.isSupported) patchProxyResult.result as String? else sp.getString(key,
                defaultValue)
    }

    @SuppressLint("ApplySharedPref")
    fun saveBoolean(context: Context, key: String?, value: Boolean) {
        if (PatchProxy.proxy(arrayOf(context, key, value) as Array<Any?>, this, changeQuickRedirect,
                        false, 4051, arrayOf<Class<*>?>(Context::class.java, String::class.java,
                java.lang.Boolean.TYPE) as Array<Class<*>>?, Void.TYPE).isSupported) return
        // Logs key and value at debug level before writing, using %b for the boolean.
        logger.d(tag, "saveBoolean %s = %b ", key, value)
        val editor: SharedPreferences.Editor = sp.edit()
        editor.putBoolean(key, value)
        // commit writes to disk synchronously on the calling thread, unlike apply, which is why
        // the lint warning is suppressed; calls from the main thread wait for the write.
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveInt(context: Context, key: String?, value: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, key, value) as Array<Any?>, this,
                        changeQuickRedirect, false, 4053, arrayOf<Class<*>?>(Context::class.java,
                String::class.java, Integer.TYPE) as Array<Class<*>>?, Void.TYPE).isSupported) return
        // The log line is emitted even if the commit that follows fails.
        logger.d(tag, "saveInt %s = %d ", key, value)
        val editor: SharedPreferences.Editor = sp.edit()
        editor.putInt(key, value)
        // As in saveBoolean, the value is on disk when this returns.
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveLong(context: Context, key: String?, value: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, key, value) as Array<Any?>, this,
                        changeQuickRedirect, false, 4056, arrayOf<Class<*>?>(Context::class.java,
                String::class.java, java.lang.Long.TYPE) as Array<Class<*>>?, Void.TYPE)
                        .isSupported) return
        logger.d(tag, "saveLong  %s = %d ", key, value)
        val editor: SharedPreferences.Editor = sp.edit()
        editor.putLong(key, value)
        // Synchronous like the other saves; LegoLogHelper stores millisecond timestamps through
        // this method.
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveString(context: Context, key: String?, value: String?) {
        if (PatchProxy.proxy(arrayOf(context, key, value) as Array<Any?>, this, changeQuickRedirect,
                        false, 4050, arrayOf<Class<*>?>(Context::class.java, String::class.java,
                String::class.java) as Array<Class<*>>?, Void.TYPE).isSupported) return
        logger.d(tag, "saveString %s = %s ", key, value)
        val editor: SharedPreferences.Editor = sp.edit()
        // SharedPreferences treats a null value as removal, so saveString(key, null) deletes the
        // key and later reads return their default.
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * Static slot checked by every proxy call in this class; it starts out null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
