/*
 * Immutable record of one indicator entry; count is kept as a nullable String, not a number.
 */
package com.ralsavex.zztong.mvp.main.bean

import com.meituan.robust.ChangeQuickRedirect

data class WaitHandleDataItem(
    val indicatorName: String?,
    val indicatorType: String?,
    val count: String?,
    val jumpUrl : String?,
    val desc : String?
){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
