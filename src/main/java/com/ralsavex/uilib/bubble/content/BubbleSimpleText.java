/*
 * Bubble content backed by the bubble_simple_text layout; after getContentView inflates it,
 * bindView finds the tv_text TextView, clears its text and keeps it in the public textView field.
 */
package com.ralsavex.uilib.bubble.content;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;

public class BubbleSimpleText extends BubbleContentViewWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until bindView has run.
     */
    public TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.bubble_simple_text;
    }

    @Override
    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10469, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        textView = view.findViewById(R.id.tv_text);
        textView.setText(null);
    }
}
