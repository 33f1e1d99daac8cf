/*
 * A prerender scene for page display, tagged "page_show" and keyed by page id. equals and hashCode
 * compare only pageId, so two scenes for the same page act as one key. Each method first asks
 * PatchProxy, which may supply a patched result instead.
 */
package com.ralsavex.module.webview.prerender

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class PageShowScene(
    /**
     * 页面id
     */
    val pageId: String
) : Scene("page_show") {
    override fun equals(other: Any?): Boolean {
        // A supported patch result is returned as is, bypassing the pageId comparison.
        val redirectTarget = PatchProxy.proxy(arrayOf(other),this, changeQuickRedirect,false,9087,arrayOf(Any::class.java),Boolean::class.javaPrimitiveType) as PatchProxyResult
        if (redirectTarget.isSupported) {
            return (redirectTarget.result as Boolean)
        }
        if (this === other) return true
        // Null or another Scene subtype, including a ManualScene, never equals a PageShowScene.
        if (other !is PageShowScene) return false

        if (pageId != other.pageId) return false

        return true
    }

    override fun hashCode(): Int {
        val redirectTarget = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect,false,9086,arrayOf(),Int::class.javaPrimitiveType) as PatchProxyResult
        if (redirectTarget.isSupported) {
            return (redirectTarget.result as Int)
        }
        // Derived from pageId alone so that equal scenes hash alike.
        return pageId.hashCode()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
