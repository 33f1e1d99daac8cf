/*
 * Two URI helpers: UTF-8 form-encoding of a string, and a check for an absolute http or https
 * address. Each first lets PatchProxy answer through changeQuickRedirect.
 */
package com.ralsavex.module.webview.common.util

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.net.URLEncoder
import java.util.Locale

object UriUtil {
    // 热修复补丁入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 编码Uri参数
     */
    fun encode(str: String): String {
        PatchProxy.proxy(
            arrayOf<Any?>(
                str
            ),
            this,
            com.ralsavex.module.webview.common.util.UriUtil.changeQuickRedirect,
            false,
            7896,
            arrayOf<Class<*>>(String::class.java),
            String::class.java
        ).let { if (it.isSupported) return it.result as String }
        // Empty input is returned unchanged. URLEncoder uses form encoding, so "a b&c" becomes
        // "a+b%26c". Any exception also returns the input as is.
        if (TextUtils.isEmpty(str)) {
            return str
        }
        try {
            val encode = URLEncoder.encode(str, "UTF-8")
            return encode
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return str
    }

    /**
     * 判断地址是否为url
     */
    fun isUrl(str: String?): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                str
            ),
            this,
            com.ralsavex.module.webview.common.util.UriUtil.changeQuickRedirect,
            false,
            7897,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        if (str == null || str.length <= 7) return false
        val i = str.indexOf(':')
        if (i != 4 && i != 5) return false
        val protocol = str.substring(0, i).lowercase(Locale.getDefault())
        return if (protocol != "http" && protocol != "https") false else true
    }
}
