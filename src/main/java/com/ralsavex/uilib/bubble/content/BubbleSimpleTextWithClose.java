/*
 * Bubble content backed by the bubble_simple_text_with_close layout; bindView only finds the
 * tv_text TextView in the inflated view and clears its text, keeping no reference to it
 * afterwards.
 */
package com.ralsavex.uilib.bubble.content;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;

/**
 * 类BubbleSimpleTextWithClose的功能说明：带关闭按钮的气泡 View
 */
public class BubbleSimpleTextWithClose extends BubbleContentViewWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.bubble_simple_text_with_close;
    }

    @Override
    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10471, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must contain tv_text, or the next line throws NullPointerException.
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(null);
    }
}
