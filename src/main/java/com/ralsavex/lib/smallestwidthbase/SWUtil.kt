package com.ralsavex.lib.smallestwidthbase

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect field; it has no other members.
 */
class SWUtil {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
