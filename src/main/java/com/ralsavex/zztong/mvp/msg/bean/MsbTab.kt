/*
 * Describes one message tab by id, jump target, name and unread count, and compares and hashes it
 * over all four fields; the unread count is kept as a string.
 */
package com.ralsavex.zztong.mvp.msg.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * tabId defaults to an empty string when omitted; the other three fields have no default and must
 * be passed, though each may be null.
 */
data class MsbTab(
        val tabId: String = "",
        val jumpUrl: String?,
        val tabName: String?,
        val unreadMsgCount: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(obj: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 17190, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === obj) {
            return true
        }
        if (obj !is MsbTab) {
            return false
        }
        if (tabId != obj.tabId) {
            return false
        }
        if (jumpUrl != obj.jumpUrl) {
            return false
        }
        if (tabName != obj.tabName) {
            return false
        }
        return unreadMsgCount == obj.unreadMsgCount
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17189, arrayOf(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // A 31-multiplier fold in which null fields count as 0; with all three nullable fields
        // null the result is 29791 times tabId's hash, wrapping on Int overflow.
        var result = tabId.hashCode()
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        result = 31 * result + (tabName?.hashCode() ?: 0)
        result = 31 * result + (unreadMsgCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17188, arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return "MsbTab(tabId=$tabId, jumpUrl=$jumpUrl, tabName=$tabName, unreadMsgCount=$unreadMsgCount)"
    }
}
