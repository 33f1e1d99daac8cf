/*
 * Holds a single Robust redirect field that patch code can set.
 */
package com.ralsavex.zztong.common.util

import com.meituan.robust.ChangeQuickRedirect

@Suppress("unused")
object AppVersionUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
