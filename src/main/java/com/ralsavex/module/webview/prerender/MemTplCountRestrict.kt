/*
 * Holds an optional memory cap and template count, and checks whether both form a usable limit. A
 * patch registered through changeQuickRedirect can replace that check.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 内存与模板数量的限制配置
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MemTplCountRestrict(
    /**
     * 内存上限
     */
    val maxMemory: Long? = null,
    /**
     * 模板数量
     */
    val tplCount: Int? = null
) {

    /**
     * 是否是一个合法的配置
     */
    fun isValid(): Boolean {
        val redirectTarget = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9082, arrayOf(), Boolean::class.javaPrimitiveType) as PatchProxyResult
        if (redirectTarget.isSupported) {
            return redirectTarget.result as Boolean
        }
        // Both values must be present: for example, maxMemory 1024 with tplCount 0 is valid, while
        // maxMemory 0 or a null tplCount is not.
        return maxMemory != null && maxMemory > 0 && tplCount != null && tplCount >= 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
