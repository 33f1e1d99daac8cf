/*
 * Shows recommended tools as icon-and-title cells, and tapping a cell's group area goes to a
 * RecommendToolClickListener. The host may set itemWidth before binding. When it is positive,
 * every bound cell is forced to that width; otherwise the layout's own width is kept.
 */
package com.ralsavex.zztong.mvp.mine.adapter

import com.meituan.robust.ChangeQuickRedirect
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralsavex.zztong.R
import mine.adapter.click.RecommendToolClickListener
import com.ralsavex.zztong.mvp.mine.bean.RecommendTool

/**
 * desc : 推荐工具适配器
 */
class MineToolsAdapter(data: MutableList<RecommendTool>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mine_tools,data) {
    //item的宽度
    var itemWidth = 0
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val tools = item as RecommendTool?
        val ivIcon = helper?.getView<ImageView>(R.id.iv_tools_icon)
        val tvName = helper?.getView<TextView>(R.id.iv_tools_name)
        val rlGroup = helper?.getView<ConstraintLayout>(R.id.rl_tools_group)

        // The image load is skipped when the URL is null or empty, so the icon view is left as it
        // was.
        if(!(tools?.imgUrl.isNullOrEmpty())){
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext,tools?.imgUrl,ivIcon)
        }
        tvName?.text = tools?.title
        rlGroup?.setOnClickListener(RecommendToolClickListener(this,tools))
        //动态设置宽度
        if(itemWidth > 0){
            helper?.itemView?.run {
                // Reassigning layoutParams, rather than only changing width, makes the view
                // request a new layout. A view with no params yet gets fresh RecyclerView params
                // with wrap-content height.
                val lp = layoutParams
                if(null != lp){
                    lp.width = itemWidth
                    layoutParams = lp
                }else{
                    layoutParams = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
