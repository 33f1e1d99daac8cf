/*
 * Reads two flags from a parsed query map. isWebShowType is true only when webshowtype equals "1",
 * and isHalfVerV2 only when wvhalfver equals "v2". Both consult PatchProxy first and treat any
 * exception thrown during the lookup as false.
 */
package com.ralsavex.zztong.webview.wrapper.utils

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object UrlParseUtils {
    /**
     * @des 判断参数 webshowtype 是否为 1
     */
    fun isWebShowType(map: Map<String, String>): Boolean {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(map),
            this, changeQuickRedirect, false, 17364,
            arrayOf(MutableMap::class.java),
            Boolean::class.java
        )
        if (param.isSupported) {
            return param.result as Boolean
        }
        // A missing key yields "" and so false. For example, {webshowtype=1} gives true, but
        // {webshowtype=01} gives false because the text must match exactly.
        return try {
            TextUtils.equals(
                map.getOrDefault(
                    "webshowtype",
                    ""
                ), "1"
            )
        } catch (ignore: java.lang.Exception) {
            false
        }
    }

    /**
     * @des 判断是否半 v2
     */
    fun isHalfVerV2(map: Map<String, String>): Boolean {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(map),
            this, changeQuickRedirect, false, 17365,
            arrayOf(MutableMap::class.java),
            Boolean::class.java
        )
        if (param.isSupported) {
            return param.result as Boolean
        }
        return try {
            // The match is exact and case-sensitive, so "V2" or a missing key gives false.
            TextUtils.equals(map.getOrDefault("wvhalfver", ""), "v2")
        } catch (ignore: Exception) {
            false
        }
    }

    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
