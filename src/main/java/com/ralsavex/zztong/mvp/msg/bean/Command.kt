/*
 * Value type carrying one integer action, with equality, hashing and string form all derived from
 * that field.
 */
package com.ralsavex.zztong.mvp.msg.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class Command(val action: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is Command) {
            return false
        }
        // Only action is compared, and hashCode below returns action unchanged, so equal commands
        // hash alike: Command(3) equals Command(3), and both hash to 3.
        return action == obj.action
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17185, arrayOf(), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else action
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17184, arrayOf(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else "Command(action=$action)"
    }
}
