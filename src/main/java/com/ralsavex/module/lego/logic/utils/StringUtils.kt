/*
 * Null-tolerant string helpers that turn null, blank or empty input into a fixed fallback ("", "-"
 * or true) and otherwise convert, encode or pass the value through. Every method first lets
 * PatchProxy answer through changeQuickRedirect and runs its own body only when that call is not
 * supported. isEmptyNull builds on isEmpty; the other helpers are independent of each other.
 */
package com.ralsavex.module.lego.logic.utils

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 描述：字符串处理工具
 */
object StringUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Serialises the map through org.json, e.g. {a=1} gives {"a":"1"}; a null map gives an empty
     * string.
     */
    fun getJsonFromMap(dataMap: Map<String, String>?): String {
        val checkProxy = PatchProxy.proxy(arrayOf(dataMap), this, changeQuickRedirect, false, 4146, arrayOf(Map::class.java), String::class.java)
        if ( checkProxy.isSupported) {
            return checkProxy.result as String
        }
        return if(dataMap != null){
            JSONObject(dataMap).toString()
        }else{
            ""
        }
    }

    /**
     * Blank counts as empty here, so "  " returns true, unlike TextUtils.isEmpty used by nvl
     * below.
     */
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        val checkProxy = PatchProxy.proxy(arrayOf(str), this, changeQuickRedirect, false, 4140, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if ( checkProxy.isSupported) {
            return checkProxy.result as Boolean
        }
        return null == str || str.isBlank()
    }

    /**
     * Also treats the four-letter text "null" as empty, on top of null and blank input.
     */
    fun isEmptyNull(str: String?): Boolean {
        val checkProxy = PatchProxy.proxy(arrayOf(str), this, changeQuickRedirect, false, 4141, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if ( checkProxy.isSupported) {
            return checkProxy.result as Boolean
        }
        return isEmpty(str) || "null" == str
    }

    /**
     * nvl:null value
     * 将null转换成""
     */
    fun nvl(param: String?): String? {
        val checkProxy = PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 4142, arrayOf(String::class.java), String::class.java)
        if (checkProxy.isSupported) {
            return checkProxy.result as String
        }
        // Only null or zero-length input is replaced; whitespace such as " " is returned
        // unchanged.
        if (TextUtils.isEmpty(param)) {
            return ""
        }
        return param
    }

    /**
     * URL-encodes as UTF-8, so "a b&c" becomes "a+b%26c"; null or empty input returns "" without
     * encoding.
     */
    fun nvlWithEncode(param: String?): String {
        val checkProxy = PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 4143, arrayOf(String::class.java), String::class.java)
        if (checkProxy.isSupported) {
            return checkProxy.result as String
        }
        if (TextUtils.isEmpty(param)) {
            return ""
        }
        var content: String = ""
        try {
            content = URLEncoder.encode(param, "utf-8")
        } catch (e: UnsupportedEncodingException) {
        }
        // An encoding failure leaves content at its initial empty value, so the caller gets ""
        // rather than an exception.
        return content
    }

    fun parseString(s: String?): String {
        val checkProxy = PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 4145, arrayOf(String::class.java), String::class.java)
        if (checkProxy.isSupported) {
            return checkProxy.result as String
        }
        // Uses "-" as the placeholder for null or empty input; the !! cannot fail because
        // TextUtils.isEmpty has already returned true for null.
        return if (TextUtils.isEmpty(s)) "-" else s!!
    }

    /**
     * Int overload: plain decimal conversion, e.g. 42 gives "42", so it never returns an empty
     * string.
     */
    fun nvl(param: Int): String {
        val checkProxy = PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 4144, arrayOf(Int::class.java), String::class.java)
        if (checkProxy.isSupported) {
            return checkProxy.result as String
        }
        return param.toString()
    }
}
