/*
 * A ScrollView whose only override, onScrollChanged, first offers the call to PatchProxy and
 * otherwise forwards to the standard ScrollView behaviour unchanged.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZZScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZZScrollView(Context context) {
        super(context);
    }

    public ZZScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l,int t,int oldl,int oldt) {
        // When the PatchProxy result reports the call as supported, the method returns early and
        // the base class scroll-change handling is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 10781, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
