/*
 * Binds share channel items into the rows of a recycler list. Each item is cast to ShareChannelVo;
 * its position field is passed as the row's image resource and its label sets the row text. The
 * row layout comes from the layout resource given to the constructor.
 */
package com.ralsavex.base.share.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.R;
import com.ralsavex.base.page.base.BaseRecyclerViewHolder;
import com.ralsavex.base.page.base.RootRecyclerViewAdapter;
import com.ralsavex.base.share.vo.ShareChannelVo;

/**
 * 个人中心分享渠道adapter
 */
public class PersonalShareChannelAdapter extends RootRecyclerViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PersonalShareChannelAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public void bindItem(@NonNull BaseRecyclerViewHolder holder, Object item, int position) {
        // Two patch checks run: one on the untyped signature, then one on the typed ShareChannelVo
        // signature after the cast; either can end binding early.
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 1883, new Class[]{BaseRecyclerViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be ShareChannelVo; any other type throws ClassCastException here.
        ShareChannelVo shareVo = (ShareChannelVo) item;
        if (PatchProxy.proxy(new Object[]{holder, shareVo, new Integer(position)}, this, changeQuickRedirect, false, 1882, new Class[]{BaseRecyclerViewHolder.class, ShareChannelVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.setImageResource(R.id.img_item_personal_share_dialog_channel_pic, shareVo.position);
        holder.setText(R.id.tv_item_personal_share_dialog_channel, shareVo.label);
    }
}
