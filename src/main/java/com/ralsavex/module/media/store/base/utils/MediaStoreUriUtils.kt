/*
 * Stateless Uri and URL-string helpers; those with nullable arguments answer null or false on null
 * input instead of throwing.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

/**
 * Uri 与链接的工具：媒体 Uri 转文件路径，链接判断与拼参数
 */
object MediaStoreUriUtils {

    /**
     * file Uri 直接取路径，content Uri 查询媒体库的 DATA 列；查不到时返回 null
     */
    fun getRealPathFromUri(contentResolver: ContentResolver, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) {
            return uri.path
        }
        return try {
            // use closes the cursor even when reading throws. A missing DATA column, an empty
            // cursor or a null cursor all give null.
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Throwable) {
            null
        }
    }

    fun isUrl(url: String?): Boolean {
        return url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))
    }

    /**
     * 两个链接的 host 相同（忽略大小写）
     */
    fun isTheSameHost(url: String?, otherUrl: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        // A null or hostless first URL returns false; a null second host never equals a real one.
        return host.equals(otherUrl?.let { Uri.parse(it).host }, true)
    }

    /**
     * 把 params（形如 a=1&b=2）拼到链接的查询串后面
     */
    fun appendGetParams(url: String, params: String): String {
        if (params.isEmpty()) {
            return url
        }
        // For example, "a.com" gets "?", "a.com?x=1" gets "&", and "a.com?" or "a.com?x=1&" get no
        // separator.
        val separator = when {
            !url.contains('?') -> "?"
            url.endsWith("?") || url.endsWith("&") -> ""
            else -> "&"
        }
        return url + separator + params
    }
}
