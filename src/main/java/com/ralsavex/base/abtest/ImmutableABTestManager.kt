/*
 * Pins each AB-test key to one value for the life of the process. getValue lower-cases the key and
 * returns any value already fixed in memory. Otherwise it reads the value from the "abtest_sp"
 * SharedPreferences, falls back to the registered default item, and records the result through
 * storeValue. values and fixedKeys are guarded together by one lock, so a read and its fixing
 * happen as one step. Each method first offers the call to the Robust PatchProxy and returns the
 * patch's result when the patch reports the call as supported.
 */
package com.ralsavex.base.abtest

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.util.impl.UtilGetter
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * <p>
 * Description: ABTest 配置管理类，基于不可变模型使用，主要用于保证整个生命周期内，每个 AB key 值都唯一。
 * 在获取某个 AB key 值时，首次将会将结果固定下来
 */
@SuppressLint("StaticFieldLeak")
object ImmutableABTestManager {
    /**
     * Robust 热修复入口
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 所有 ab test key 当前状态下对应值
     */
    private val values = ConcurrentHashMap<String, String>()

    /**
     * 所有已经确定的 ab test key
     */
    private val fixedKeys = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * 默认的初始数据
     */
    private val defaultItems = ConcurrentHashMap<String, ABTestItem>()

    /**
     * 初始化结果缓存
     */
    private var prefs: SharedPreferences? = null

    /**
     * 锁
     */
    private val lock = Any()

    /**
     * 未初始化时日志打印
     */
    private fun logNotInitialized() {
        // Each PatchProxy check uses its own method index (98 here); when it reports the call as
        // supported, the patch has handled it and the body is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 98, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        Log.e("ImmutableABTestManager", "ABTestConfigManager not initialized!")
    }

    /**
     * 获取 ab test value，当前逻辑保证：
     * 对于同一个应用，程序范围内，首次获取某个 ab key 将会将结果固定下来，不再派送为该 key 分配变化的结果
     * @param key 配置 key
     * @param defaultValue 默认值（当前未使用）
     * @return 值
     */
    @Suppress("UNUSED_PARAMETER")
    fun getValue(key: String?, defaultValue: String?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, null), this, changeQuickRedirect, false, 89, arrayOf(String::class.java, String::class.java), String::class.java)
        if (result.isSupported) return result.result as String
        // A second patch check, index 91, covers a three-argument variant whose boolean-typed
        // argument is passed as the byte 1.
        val innerResult = PatchProxy.proxy(arrayOf<Any?>(key, null, 1.toByte()), this, changeQuickRedirect, false, 91, arrayOf(String::class.java, String::class.java, Boolean::class.javaPrimitiveType), String::class.java)
        if (innerResult.isSupported) return innerResult.result as String
        if (null == key) {
            Log.i("ImmutableABTestManager", "Attempted to get AB value with null key!")
            return ""
        }
        logNotInitialized()
        // Keys are case-insensitive: "AbKey" and "abkey" share one fixed entry, since lookup and
        // storage both use the lower-cased form.
        val lowercaseKey = key.lowercase(Locale.getDefault())
        synchronized(lock) {
            // Once a key is fixed, its value is returned even if the preference changes later, so
            // repeated calls stay stable.
            if (fixedKeys.contains(lowercaseKey)) {
                return values[lowercaseKey] ?: ""
            } else {
                if (null == prefs) {
                    // Preferences are opened on the first lookup of an unfixed key and kept for
                    // later lookups.
                    prefs = UtilGetter.getAppUtil().getApplicationContext().getSharedPreferences("abtest_sp", Context.MODE_PRIVATE)
                }
                // The marker string comes back only when the key is absent from preferences, so an
                // absent key can be told apart from a stored value.
                var temp = if (prefs != null) prefs!!.getString(lowercaseKey, "__FIXED_NULL__") else null
                //初始化结果
                temp = if (temp == "__FIXED_NULL__") {
                    val item = defaultItems[lowercaseKey]
                    item?.defaultValue
                } else {
                    temp
                }
                // A null result is fixed too, stored as an empty string, so later calls return ""
                // without reading preferences again.
                storeValue(lowercaseKey, temp)
                Log.i("ImmutableABTestManager", "Fixed AB value  for $lowercaseKey: ${temp ?: "null"}")
                return temp ?: ""
            }
        }
    }

    /**
     * 是否有当前 key
     */
    fun hasKey(key: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 90, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else defaultItems.containsKey(key)
    }

    /**
     * 将数据存入缓存
     */
    private fun storeValue(key: String, value: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, value), this, changeQuickRedirect, false, 93, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        logNotInitialized()
        val lowercaseKey = key.lowercase(Locale.getDefault())
        synchronized(lock) {
            val oldValue = values[lowercaseKey]
            // The map is written only when the key is new or its value differs; storing the same
            // value again leaves it untouched.
            if (!fixedKeys.contains(lowercaseKey) || oldValue != value) {
                values[lowercaseKey] = value ?: ""
                fixedKeys.add(lowercaseKey)
            }
        }
    }

    /**
     * AB test 项
     */
    private data class ABTestItem(val key: String, val defaultValue: String)
}
