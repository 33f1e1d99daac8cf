/*
 * Binds tool entries into item_main_tools cells: an icon loaded from the item's URL, a title, a
 * click listener on the cell group, and a message badge. The badge is hidden for a null, empty or
 * "0" count and otherwise shown with the count text and a generated background drawable.
 */
package com.ralsavex.zztong.mvp.main.adapter

import com.meituan.robust.ChangeQuickRedirect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.main.tools.MainToolClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.util.ColorTools
import com.ralsavex.zztong.common.util.DrawableTools
import com.ralsavex.zztong.mvp.main.bean.ToolItem

class MainToolsAdapter(toolsList: List<ToolItem>?) :
        BaseQuickAdapter<ToolItem, BaseViewHolder>(R.layout.item_main_tools, toolsList) {

    override fun convert(helper: BaseViewHolder?, item: ToolItem?) {
        helper?.apply {

            val ivToolIcon: ImageView? = getView(R.id.iv_tools_icon)
            val ivToolName: TextView? = getView(R.id.iv_tools_name)
            val rlToolGroup: View? = getView(R.id.rl_tools_group)

            val imgUrl = item?.imgUrl
            if (imgUrl.isNullOrEmpty().not()) {
                ImageLoaderV4.getInstance()
                        .displayAllTypeImage(mContext, item?.imgUrl, ivToolIcon)
            }
            ivToolName?.text = item?.title
            // A new listener holding the current item, holder and adapter is set on every bind, so
            // a recycled cell never reacts with the item it showed before.
            rlToolGroup?.setOnClickListener(MainToolClickListener(item, helper, this@MainToolsAdapter))

            // 消息角标
            val rflMsgCountRound: View? = getView(R.id.rfl_msg_count_round)
            val tvMsgCount: TextView? = getView(R.id.tv_msg_count)
            // A count of "12" shows the badge with that text, while "0", empty or null hide it and
            // clear the text.
            if (item?.subscriptCount.isNullOrEmpty() || item?.subscriptCount == "0") {
                rflMsgCountRound?.visibility = View.GONE
                tvMsgCount?.text = ""
            } else {
                rflMsgCountRound?.visibility = View.VISIBLE
                tvMsgCount?.text = item?.subscriptCount
                rflMsgCountRound?.background =
                        DrawableTools.createGradientDrawable(mContext, ColorTools.parseColor("#FFFF483C"), 8f)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
