/*
 * Renders one category's score row, choosing between two layouts by item type. Each bind first
 * resets the score, description, level icon and side arrow to their no-data defaults. It then
 * overwrites them from the first score item whose type is 1, if there is one.
 */
package com.ralsavex.zztong.mvp.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.ext.parseColor
import com.ralsavex.zztong.mvp.mine.bean.CateScoreDetail

class CategoryRatingAdapter(data: MutableList<CateScoreDetail>) : BaseMultiItemQuickAdapter<CateScoreDetail, BaseViewHolder>(data) {
    init {

        // Each CateScoreDetail's item type picks one of these two layouts.
        addItemType(1,R.layout.item_mine_cate_score_single)
        addItemType(2,R.layout.item_mine_cate_score)
    }

    override fun convert(viewHolder: BaseViewHolder, data: CateScoreDetail) {
        viewHolder.getView<TextView>(R.id.tv_name).text = data.cateName

        val logisticsPraise = data.scoreItems?.firstOrNull{ it.type == 1};

        // Defaults are written on every bind so that a recycled holder does not keep the previous
        // category's values when no type-1 score exists.
        viewHolder.getView<TextView>(R.id.tv_score).text = "-"
        viewHolder.getView<TextView>(R.id.tv_desc).text = "暂无订单数据，无评分"
        viewHolder.getView<TextView>(R.id.tv_desc).setTextColor("#999999".parseColor())
        viewHolder.getView<ImageView>(R.id.iv_label_icon).setImageResource(0)
        viewHolder.getView<ImageView>(R.id.iv_left).visibility = View.GONE


        logisticsPraise?.let{
            viewHolder.getView<TextView>(R.id.tv_score).text = if (it.score.isNotEmpty()) it.score  else "-"
            // Levels 1 to 4 map to their icons; any other level sets resource 0, which clears the
            // image.
            viewHolder.getView<ImageView>(R.id.iv_label_icon).setImageResource(when(it.level){
                1 -> R.mipmap.icon_mine_merchant_leve_1
                2 -> R.mipmap.icon_mine_merchant_leve_2
                3 -> R.mipmap.icon_mine_merchant_leve_3
                4 -> R.mipmap.icon_mine_merchant_leve_4
                else -> 0
            })

            viewHolder.getView<TextView>(R.id.tv_desc).text = if (it.extDesc.isNotEmpty()) it.extDesc else "暂无订单数据，无评分"

            viewHolder.getView<ImageView>(R.id.iv_left).run {
                // The arrow shows only when there is a description, and level 1 switches the arrow
                // and text to the red style. For example, level 1 with a non-empty extDesc gives a
                // visible red arrow. Level 3 with an empty extDesc hides the arrow but still sets
                // the grey style.
                visibility = if(it.extDesc.isEmpty()) View.GONE else View.VISIBLE

                if (logisticsPraise?.level == 1){
                    setImageResource(R.mipmap.icon_mine_score_left_red)
                    viewHolder.getView<TextView>(R.id.tv_desc).setTextColor("#FF483C".parseColor())
                }else{
                    setImageResource(R.mipmap.icon_mine_score_left)
                    viewHolder.getView<TextView>(R.id.tv_desc).setTextColor("#999999".parseColor())
                }
            }
        }

    }
}
