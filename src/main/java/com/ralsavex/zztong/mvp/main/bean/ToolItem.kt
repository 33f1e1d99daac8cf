/*
 * Immutable record of one tool entry, with every field nullable.
 */
package com.ralsavex.zztong.mvp.main.bean

import com.meituan.robust.ChangeQuickRedirect

data class ToolItem(
    val toolId: Int?,
    val title : String?,
    val imgUrl : String?,
    val url: String?,
    val subscriptCount: String?
){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
