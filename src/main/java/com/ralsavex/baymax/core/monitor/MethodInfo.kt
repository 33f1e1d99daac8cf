/*
 * Formats a method description. getSignature joins parts in the form X.Y(:N). toString prefixes
 * that with "method=" and appends " elapsedTime=" and a number. If PatchProxy handles a call, the
 * patched string is returned.
 */
package com.ralsavex.baymax.core.monitor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MethodInfo {


    fun getSignature(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2553, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // StringBuilder writes a null String as the text null, so the built value is
        // "null.null(:0)".
        return buildString {
            append((null as String?)?.replace("/", ".", false))
            append('.')
            append(null as String?)
            append("(:")
            append(0)
            append(')')
        }
    }


    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2554, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Traced through getSignature, this yields "method=null.null(:0) elapsedTime=0".
        return buildString {
            append("method=")
            append(getSignature())
            append(" elapsedTime=")
            append(0L)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
