package com.ralsavex.base.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.ZZTextView;

public class DeerInfoDetailMediaCreateTimeController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public View divider;
    public View timeLayout;
    public ZZTextView timeTextView;

    /**
     * 设置视图的显示隐藏
     */
    public final void setViewVisible(View view, boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2433, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden view takes no layout space; a null view is
        // skipped.
        if (view != null) view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


}
