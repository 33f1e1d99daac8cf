/*
 * Finds the nearest SectionBox for a view by checking its view_section_box tag, then each
 * ancestor's tag, recursively.
 */
package com.ralsavex.zpm.buz

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zpm.SectionBox

object Utils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun findSectionBox(view: View?): SectionBox? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 14039, arrayOf(View::class.java), SectionBox::class.java)
        if (result.isSupported) {
            return result.result as SectionBox?
        }
        // A null view, or a non-View parent made null by as?, ends the search with null.
        view ?: return null

        val tag = view.getTag(R.id.view_section_box)
        if (tag is SectionBox) {
            // The first match wins, so an inner box hides any outer one.
            return tag
        } else {
            val pa = view.parent ?: return null
            return findSectionBox(pa as? View)
        }
    }
}
