/*
 * Wraps one private SharedPreferences file named WebContainer with typed getters and setters. init
 * must run first: until then every getter returns its default and every setter does nothing. All
 * writes use apply, so they are asynchronous.
 */
package com.ralsavex.module.webview.container.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.RestrictTo

/**
 * 基于 SharedPreferences 封装的简单 KVCache 工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalKVCacheUtils {
    private var sharedPreferences: SharedPreferences? = null

    /**
     * 初始化
     *
     * @param appContext application context
     */
    fun init(appContext: Context) {
        // Later calls keep the first preferences instance, so a context passed in a later call is
        // ignored.
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("WebContainer", Context.MODE_PRIVATE)
        }
    }

    /**
     * 字符串类型缓存

     */
    fun getString(key: String?, defaultValue: String?): String? {
        return sharedPreferences?.getString(key, defaultValue) ?: defaultValue
    }

    @SuppressLint("ApplySharedPref")
    fun setString(key: String?, value: String?) {
        // Passing a null value removes the key, as SharedPreferences.Editor.putString does.
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * 布尔类型缓存

     */
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return sharedPreferences?.getBoolean(key, defaultValue) ?: defaultValue
    }

    @SuppressLint("ApplySharedPref")
    fun setBoolean(key: String?, value: Boolean) {
        sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * 长整型类型缓存

     */
    fun getLong(key: String?, defaultValue: Long): Long {
        return sharedPreferences?.getLong(key, defaultValue) ?: defaultValue
    }

    @SuppressLint("ApplySharedPref")
    fun setLong(key: String?, value: Long?) {
        // After init, a null value throws NullPointerException. Before init, the safe-call chain
        // skips it.
        sharedPreferences?.edit()?.putLong(key, value!!)?.apply()
    }

    /**
     * 整型类型缓存
     */
    fun getInt(key: String?, defaultValue: Int): Int {
        // As with the other getters, a stored value of a different type makes SharedPreferences
        // throw ClassCastException.
        return sharedPreferences?.getInt(key, defaultValue) ?: defaultValue
    }

    @SuppressLint("ApplySharedPref")
    fun setInt(key: String?, value: Int) {
        sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }
}
