/*
 * Shows pending-work items in MainManageItemView rows, and each view fills itself from its item
 * and its adapter position.
 */
package com.ralsavex.zztong.mvp.main.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.mvp.main.bean.WaitHandleDataItem
import com.ralsavex.zztong.mvp.main.view.MainManageItemView

class MainManagerAdapter(data: List<WaitHandleDataItem>) :
    BaseQuickAdapter<WaitHandleDataItem, MainManagerAdapter.MainMangerViewHolder>(0, data) {

    override fun convert(vh: MainMangerViewHolder, data: WaitHandleDataItem) {
        vh.view.apply {
            configData(data, vh.adapterPosition)
        }
    }


    /**
     * Keeps the view typed so convert can call configData without a cast.
     */
    class MainMangerViewHolder(val view: MainManageItemView) : BaseViewHolder(view)


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MainMangerViewHolder {
        return MainMangerViewHolder(MainManageItemView(parent.context, null))
    }
}
