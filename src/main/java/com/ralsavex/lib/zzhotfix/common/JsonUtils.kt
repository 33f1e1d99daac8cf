package com.ralsavex.lib.zzhotfix.common

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    /**
     * Returns null instead of throwing when Gson fails, and logs a warning.
     */
    fun toJson(anything: Any?): String? {
        return try {
            gson.toJson(anything)
        } catch (e: Throwable) {
            LogUtils.logWarnText("#JsonUtils#toJson")
            null
        }
    }
}
