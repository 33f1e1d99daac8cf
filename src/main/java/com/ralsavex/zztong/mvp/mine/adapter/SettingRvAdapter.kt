/*
 * Lays out settings as groups, each row hosting a nested vertical list of SettingTab entries
 * driven by SettingAboutAdapter.
 */
package com.ralsavex.zztong.mvp.mine.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.mine.bean.SettingTab
import com.ralsavex.zztong.mvp.mine.decoration.SettingDecoration

/**
 * desc : 设置列表适配器
 */
class SettingRvAdapter(data: MutableList<MutableList<SettingTab>>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_setting, data) {

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val items = item as MutableList<SettingTab>?
        val rv = helper?.getView<RecyclerView>(R.id.rv_settings )
        val adapter = rv?.adapter as SettingAboutAdapter?
        if(adapter == null ){
            rv?.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
            rv?.addItemDecoration(SettingDecoration(mContext))
            rv?.adapter = SettingAboutAdapter(items)
        }else{
            adapter.setNewData(items as MutableList<Any>?)
        }
    }
}
