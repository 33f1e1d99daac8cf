/*
 * Parses query parameters into a map with lowercase keys. It also merges parameters into a URL,
 * where a new value replaces every value of an existing parameter with the same name. Opaque URIs
 * such as mailto links are never changed.
 */
package com.ralsavex.zztong.webview.wrapper.utils

import android.net.Uri

/**
 * url 参数的解析与拼接
 */
object ZZTongUriUtils {

    /**
     * 解析url中的参数，key统一转成小写，便于忽略大小写查找；无法解析时返回空map
     */
    @JvmStatic
    fun parseQuery(url: String?): Map<String, String> {
        // A null URL is parsed as an empty string, and a failed parse gives an empty map instead
        // of throwing.
        val uri = runCatching { Uri.parse(url ?: "") }.getOrNull() ?: return emptyMap()
        if (uri.isOpaque) {
            return emptyMap()
        }
        val result = HashMap<String, String>()
        uri.queryParameterNames.forEach { name ->
            result[name.lowercase()] = uri.getQueryParameter(name).orEmpty()
        }
        return result
    }

    /**
     * 将参数拼接到url上，已存在的同名参数被替换
     */
    @JvmStatic
    fun mergeQueryParams(url: String, params: Map<String, String>): String {
        // An empty params map leaves the URL exactly as it was, without re-encoding it.
        if (params.isEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        if (uri.isOpaque) {
            return url
        }
        // The query is cleared and rebuilt, while scheme, host, path and fragment are kept.
        // Matching is case-sensitive here, unlike parseQuery.
        val builder = uri.buildUpon().clearQuery()
        // Parameters that are not being replaced are copied back with all their values first. For
        // example, "?x=1&y=2&y=3" merged with y=9 gives "?x=1&y=9".
        uri.queryParameterNames.filter { !params.containsKey(it) }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        // New parameters are appended after the kept ones, in the map's iteration order, and
        // appendQueryParameter encodes them.
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
