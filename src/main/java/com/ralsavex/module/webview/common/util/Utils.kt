/*
 * Adds two Uri extensions that read a query parameter without throwing: one matches the key
 * exactly, the other matches it ignoring case. Both return null for a null or empty key, a missing
 * parameter or a lookup that throws.
 */
package com.ralsavex.module.webview.common.util

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

fun Uri.safeGetQueryParameter(key: String?): String? {
    PatchProxy.proxy(arrayOf<Any?>(this, key), null, changeQuickRedirect, true, 7898, arrayOf<Class<*>>(Uri::class.java, String::class.java), String::class.java).let {
        if (it.isSupported) return it.result as String?
    }
    if (key.isNullOrEmpty()) return null
    return try {
        getQueryParameter(key)
    } catch (e: Exception) {
        null
    }
}

fun Uri.safeGetQueryParameterIgnoreCase(key: String?): String? {
    PatchProxy.proxy(arrayOf<Any?>(this, key), null, changeQuickRedirect, true, 7899, arrayOf<Class<*>>(Uri::class.java, String::class.java), String::class.java).let {
        if (it.isSupported) return it.result as String?
    }
    if (key.isNullOrEmpty()) return null
    return queryParameterNames?.takeIf { it.isNotEmpty() }?.run {
        try {
            // Takes the first name in the set that equals the key ignoring case, then reads it by
            // that exact name; for key "Id" and query "?id=5" it finds "id" and returns "5".
            queryParameterNames.find { it.equals(key, true) }?.run {
                getQueryParameter(this)
            }
        } catch (e: Exception) {
            null
        }
    }
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
