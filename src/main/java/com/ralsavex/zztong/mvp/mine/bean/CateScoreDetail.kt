/*
 * A category score entry whose list view type is the mutable itemTpeView, which defaults to 1;
 * CategorySourceBean sets it to 2 when it holds several entries.
 */
package com.ralsavex.zztong.mvp.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CateScoreDetail(
        val cateId: Int,
        val cateName: String,
        val cateDetailUrl: String,
        val scoreItems: List<ScoreItemV2>?
): MultiItemEntity{
    var itemTpeView = 1
    override fun getItemType(): Int = itemTpeView
    }
