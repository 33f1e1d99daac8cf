package com.ralsavex.module.webview.container.util

import androidx.annotation.RestrictTo
import com.google.gson.Gson
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.lang.reflect.Type

/**
 * Json 解析相关方法
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalJsonUtils {
    /**
     * Gson 单例
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private val gson: Gson = Gson()

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private const val logTag: String = "JsonUtils"

    /**
     * 字符串转换成指定类型的对象
     *
     * @param json json 字符串
     * @param typeOfT 类型
     * @return 转换后的对象，如果为空或解析失败会返回 null 处理
     */
    fun <T> fromJson(json: String?, typeOfT: Type): T? {
        // Any Throwable from parsing is logged and turned into null, so callers cannot tell bad
        // JSON from null input.
        return try {
            return json?.run {
                gson.fromJson<T?>(json, typeOfT)
            }
        } catch (e: Throwable) {
            ZLog.printLogThrowable(
                30,
                "$logTag -> fromJson error",
                e
            )
            null
        }
    }

    /**
     * 字符串转换成指定类型的对象
     *
     * @param json json 字符串
     * @param typeOfT 类型
     * @return 转换后的对象，如果为空会返回 null 处理
     * @throws JsonSyntaxException json 字符串格式有误时，会跑出异常
     */
    fun <T> fromJsonRaw(json: String?, typeOfT: Type): T? {
        // Null input gives null, but parse errors propagate to the caller.
        return json?.run {
            gson.fromJson<T?>(json, typeOfT)
        }
    }

    /***
     * 转为为 Json 字符串
     */
    fun toJson(obj: Any?): String {
        // A null object serializes to an empty string, not "null".
        return obj?.run {
            gson.toJson(this)
        } ?: ""
    }
}
