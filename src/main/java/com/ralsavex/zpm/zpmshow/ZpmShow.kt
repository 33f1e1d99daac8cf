/*
 * Keeps a registry of pages that report their own page views, so automatic exposure can skip them.
 * recordPage adds or removes a page under the id from its page annotation, and needReport checks
 * that registry. reportPageView sends the page-show event with the manager's ref model. The map is
 * created lazily and holds each page only through a weak reference.
 */
package com.ralsavex.zpm.zpmshow

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMUtils

import java.lang.ref.WeakReference

class ZpmShow {

    fun recordPage(remove: Boolean, page: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (remove) 1 else 0).toByte(), page), this, changeQuickRedirect, false, 14317, arrayOf<Class<*>>(
                java.lang.Boolean.TYPE, Any::class.java), Void.TYPE).isSupported) return
        // A page without a page annotation is ignored, and a second page with the same id replaces
        // the earlier entry.
        ZPMUtils.getPageAnnotation(page)?.run {
            if (remove) {
                getRecords().remove(id)
            } else {
                getRecords()[id] = WeakReference(page)
            }
        }
    }

    /**
     * 页面自己登记后（recordPage(false, page)）由页面在数据就绪时调用reportPageView上报，自动曝光跳过它
     */
    fun needReport(pageId: String?): Boolean {
        // A null id always needs auto reporting. A registered id returns false even after its weak
        // reference is cleared, until recordPage(true, page) removes it.
        return pageId == null || !getRecords().containsKey(pageId)
    }

    fun reportPageView(activity: Activity?, page: Any) {
        ZPMUtils.reportPageShow(activity, page, ZPMManager.refModel)
    }

    private fun getRecords(): MutableMap<String, WeakReference<Any>> = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14316, arrayOfNulls<Class<*>>(0), MutableMap::class.java).let { proxy ->
        if (proxy.isSupported) proxy.result as MutableMap<String, WeakReference<Any>> else records.value
    }

    // Recorded pages keyed by their page id
    private val records = lazy<MutableMap<String, WeakReference<Any>>> {
        PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14320, arrayOfNulls<Class<*>>(0), MutableMap::class.java).let { proxy ->
            if (proxy.isSupported) proxy.result as MutableMap<String, WeakReference<Any>> else mutableMapOf()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
