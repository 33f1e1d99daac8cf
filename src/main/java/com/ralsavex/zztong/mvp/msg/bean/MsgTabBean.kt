/*
 * Wraps the list of MsbTab entries returned for the message tabs.
 */
package com.ralsavex.zztong.mvp.msg.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class MsgTabBean(val tabList: List<MsbTab>?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(obj: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 17195, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === obj) {
            return true
        }
        if (obj !is MsgTabBean) {
            return false
        }
        // List equality checks size, order and each MsbTab's equals, so the same tabs in another
        // order do not match; a null list equals only another null list, not an empty one.
        return tabList == obj.tabList
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17194, arrayOf(), Int::class.java)
        // A null list hashes to 0, while a non-null list combines each tab's hashCode.
        return if (result.isSupported) {
            result.result as Int
        } else tabList?.hashCode() ?: 0
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17193, arrayOf(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else "MsgTabBean(tabList=$tabList)"
    }
}
