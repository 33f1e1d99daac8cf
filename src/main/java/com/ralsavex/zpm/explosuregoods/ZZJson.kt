/*
 * Serializes any value to a JSON string through one shared Gson instance.
 */
package com.ralsavex.zpm.explosuregoods

import com.google.gson.Gson

/**
 * 曝光数据转JSON字符串
 */
object ZZJson {
    private val gson = Gson()

    fun encodeString(value: Any?): String = gson.toJson(value)
}
