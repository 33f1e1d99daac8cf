/*
 * Extension helpers that sort URLs by scheme and read query parameters regardless of name case.
 */
package com.ralsavex.module.webview.container.util

import android.net.Uri

fun String?.isLocalUrlWeak(): Boolean { // 不是http或者https协议的链接
    if (this == null || isEmpty()) return false
    if (length <= "http://".length) return true
    var index = this.indexOf(':', 0)
    // Only a colon at index 4 or 5 can end http or https; tel:123 has its colon at 3 and counts as
    // local.
    if (index != "http".length && index != "https".length) return true

    val scheme = substring(0, index)
    return !(scheme.toLowerCase() == "http" || scheme.toLowerCase() == "https")
}

/**
 * Returns the value of the first name matching key ignoring case, or null if nothing matches.
 */
fun Uri.safeGetQueryParameterIgnoreCase(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    val keys = queryParameterNames
    if (keys.isNullOrEmpty()) return null
    try {
        for (item in queryParameterNames) {
            if (key?.equals(item, ignoreCase = true) == true) {
                return getQueryParameter(item)
            }
        }
    } catch (ignored: Exception) {
    }
    return null
}
