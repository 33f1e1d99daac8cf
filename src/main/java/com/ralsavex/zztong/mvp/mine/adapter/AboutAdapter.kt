/*
 * Binds AboutTab rows in the item_about layout: each bind casts the item to AboutTab, shows its
 * title and attaches an AboutTabClickListener built from this adapter and that tab.
 */
package com.ralsavex.zztong.mvp.mine.adapter

import com.meituan.robust.ChangeQuickRedirect
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import mine.adapter.click.AboutTabClickListener
import com.ralsavex.zztong.mvp.mine.bean.AboutTab

class AboutAdapter(data:MutableList<AboutTab>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_about,null) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // A null item stays null through the safe calls, so the title text is set to null.
        val tab = item as AboutTab?
        helper?.itemView?.findViewById<TextView>(R.id.tv_title)?.text = tab?.title

        helper?.itemView?.setOnClickListener(AboutTabClickListener(this,tab))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
