/*
 * Binds the entries of one settings group. Each row shows the SettingTab's title, and the whole
 * row opens a SettingTabClickListener built from the tab and this adapter. SettingRvAdapter uses
 * it as the inner adapter.
 */
package com.ralsavex.zztong.mvp.mine.adapter

import com.meituan.robust.ChangeQuickRedirect
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import mine.adapter.click.SettingTabClickListener
import com.ralsavex.zztong.mvp.mine.bean.SettingTab

class SettingAboutAdapter(data:MutableList<SettingTab>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_setting_about,data) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val tab = item as SettingTab?
        helper?.itemView?.findViewById<TextView>(R.id.tv_title)?.text = tab?.title
        helper?.itemView?.setOnClickListener(SettingTabClickListener(tab,this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
