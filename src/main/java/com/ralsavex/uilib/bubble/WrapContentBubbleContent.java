/*
 * A BubbleContent whose setRootViewManual only swaps in the new child, without measuring it or
 * overwriting the bubble's own layout params. The bubble's size therefore comes from the normal
 * layout passes.
 */
package com.ralsavex.uilib.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentBubbleContent extends BubbleContent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapContentBubbleContent(Context context) {
        super(context);
    }

    public WrapContentBubbleContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public WrapContentBubbleContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRootViewManual(View rootViewInBubble) {
        if (PatchProxy.proxy(new Object[]{rootViewInBubble}, this, changeQuickRedirect,
                false, 10465, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wrapper overload inherited from BubbleContent calls this override too, so neither
        // path resizes the bubble.
        removeAllViews();
        if (rootViewInBubble != null) {
            addView(rootViewInBubble);
        }
    }
}
