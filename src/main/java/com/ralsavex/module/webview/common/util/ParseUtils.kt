/*
 * Parses decimal integers leniently: null, empty or malformed input yields 0, which callers cannot
 * tell apart from a real zero.
 */
package com.ralsavex.module.webview.common.util

/**
 * 跟解析相关的工具类
 */
object ParseUtils {

    fun parseInt(value: String?): Int {
        var result = 0
        if (!value.isNullOrEmpty()) {
            try {
                result = value.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
