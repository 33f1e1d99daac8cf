/*
 * Holds a merchant score summary: a title, an overall score string and its list of ScoreItem
 * entries.
 */
package com.ralsavex.zztong.mvp.mine.bean

import com.meituan.robust.ChangeQuickRedirect

data class MerchantScoreBean(
    val scoreTitle: String?,
    val overallScore: String?,
    val scoreItems: List<ScoreItem>?
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
