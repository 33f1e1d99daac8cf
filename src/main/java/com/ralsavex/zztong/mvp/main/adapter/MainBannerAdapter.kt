/*
 * Binds announcement items to rows of a banner list: BaseQuickAdapter inflates
 * R.layout.item_main_banner for each row and hands its holder and item to convert, which puts the
 * item's content in the row's tip text.
 */
package com.ralsavex.zztong.mvp.main.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.AnnouncementItem

class MainBannerAdapter(
    data: MutableList<AnnouncementItem>?
) : BaseQuickAdapter<AnnouncementItem, BaseViewHolder>(
    R.layout.item_main_banner, data) {

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun convert(holder: BaseViewHolder, item: AnnouncementItem?) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 12535, arrayOf(BaseViewHolder::class.java, AnnouncementItem::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null item sets the text to null, and a missing tv_tip view skips the write.
        holder.getView<TextView>(R.id.tv_tip)?.text = item?.content
    }
}
