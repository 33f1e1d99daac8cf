/*
 * Holds one named score as display strings, which MineScoreAdapter binds into a row.
 */
package com.ralsavex.zztong.mvp.mine.bean

import com.meituan.robust.ChangeQuickRedirect

data class ScoreItem(
    val name: String?,
    val score: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
