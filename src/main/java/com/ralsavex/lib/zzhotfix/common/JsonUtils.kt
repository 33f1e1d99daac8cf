/*
 * Wraps one shared Gson instance so that serialization and parsing failures log a warning and
 * return null instead of throwing.
 */
package com.ralsavex.lib.zzhotfix.common

import com.google.gson.Gson

import java.lang.reflect.Type

object JsonUtils {
    private val gson = Gson()

    val instance: JsonUtils
        get() = this

    fun toJson(anything: Any?): String? {
        return try {
            gson.toJson(anything)
        } catch (e: Throwable) {
            LogUtils.logWarnText("#JsonUtils#toJson")
            null
        }
    }

    /**
     * The JvmName keeps this extension's JVM signature from clashing with the member toJson(Any?),
     * which compiles to the same parameters.
     */
    @JvmName("toJsonString")
    fun Any?.toJson(): String? = toJson(this)

    /**
     * Passes the erased T::class.java, so any generic arguments of T are not seen by Gson.
     */
    inline fun <reified T> String?.fromJson(): T? = fromJson(this, T::class.java)

    /**
     * Returns null instead of throwing when the text is empty or Gson fails, and logs a warning.
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Throwable) {
            LogUtils.logWarnText("#JsonUtils#fromJson")
            null
        }
    }
}
