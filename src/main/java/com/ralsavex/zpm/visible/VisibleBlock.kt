/*
 * Pairs a screen rectangle with a page object as a value type, so blocks can be compared or used
 * as map and set keys. Equality and hashing cover both fields. Each override first asks PatchProxy
 * whether a patch handles the call, and returns the patch's result if so.
 */
package com.ralsavex.zpm.visible

import android.graphics.Rect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibleBlock(
    val rect: Rect,
    val page: Any,
) {
    override fun toString() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14293, arrayOf(), String::class.java).let { proxy ->
        if (proxy.isSupported)
            proxy.result as String
        else
            "VisibleBlock(rect=${rect}, page=${page}"
    }

    override fun equals(other: Any?): Boolean {
        return PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 14297, arrayOf(Any::class.java), java.lang.Boolean.TYPE).let { proxy ->
            if (proxy.isSupported) {
                proxy.result as Boolean
            } else {
                // Identity returns true at once, and any object that is not a VisibleBlock is
                // unequal; otherwise rect and page must both match by equals.
                if (this === other) return true
                if (other !is VisibleBlock) return false

                if (rect != other.rect) return false
                if (page != other.page) return false

                true
            }
        }
    }

    override fun hashCode() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14296, arrayOf(), Integer.TYPE).let { proxy ->
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // The 31-multiplier combine gives equal hashes for equal rect and page, which keeps
            // hashCode consistent with equals.
            var result = rect.hashCode()
            result = 31 * result + page.hashCode()
            result
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
