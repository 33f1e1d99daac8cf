/*
 * Popup window for a drop-down menu: each clicked item view carries its MorePopWindowItemVo as its
 * tag, onClick reads that tag, forwards qualifying items to the registered listener and then
 * dismisses the popup. Click tracking runs before the item is handled.
 */
package com.ralsavex.uilib.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.vo.MorePopWindowItemVo;

/**
 * 更多pop，下拉框popwindow
 */
@NBSInstrumented
public class ZZMorePopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Optional; items are dropped silently while it is null.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit to close the onClickEventEnter made here.
        NBSActionInstrumentation.onClickEventEnter(v);
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10755, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The tag must be a MorePopWindowItemVo or null; any other type throws ClassCastException
        // here.
        MorePopWindowItemVo popBean = (MorePopWindowItemVo) v.getTag();
        dispatchItemClick(popBean);
        // Runs after the listener returns, whether or not an item was dispatched, so a view
        // without a tag still closes the popup.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void dispatchItemClick(MorePopWindowItemVo bean) {
        if(PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10756, new Class[]{MorePopWindowItemVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or one with a null or empty operateId never reaches the listener.
        if(bean != null && !TextUtils.isEmpty(bean.getOperateId())) {
			if(itemClickListener != null) {
				itemClickListener.onItemClick(bean);
			}
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{anchor, Integer.valueOf(xoff), Integer.valueOf(yoff)}, this, changeQuickRedirect, false, 10754, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showAsDropDown(anchor, xoff , yoff);
    }

    /**
     * pop回调
     */
    public interface OnItemClickListener{

        /**
         * pop点击事件回调
         *
         * @param bean 点击项数据
         */
        void onItemClick(MorePopWindowItemVo bean);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
