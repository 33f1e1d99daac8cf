/*
 * A prerender scene for manual triggering, tagged "manual" and identified only by name. Equality
 * and hash use just the name, so same-named instances match as map or set keys. Each override
 * first lets PatchProxy return a patched result.
 */
package com.ralsavex.module.webview.prerender

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 触发场景为手动加载，以[name]区分不同的Scene
 */
data class ManualScene(val name: String) : Scene("manual") {
    /**
     * [name]相等才相等
     */
    override fun equals(other: Any?): Boolean {
        // If the proxy reports a patch for this method, its Boolean is returned and the name check
        // is skipped.
        val redirectTarget = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 9081, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as PatchProxyResult
        if (redirectTarget.isSupported) {
            return redirectTarget.result as Boolean
        }
        // Null or any non-ManualScene is unequal, and the Scene tag is never compared.
        if (this === other) return true
        if (other !is ManualScene) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        val redirectTarget = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9080, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
        if (redirectTarget.isSupported) {
            return redirectTarget.result as Int
        }
        // Same name gives same hash, matching equals.
        return name.hashCode()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
