/*
 * Bubble content backed by the bubble_simple_image layout: the inherited getContentView inflates
 * it with no parent, and bindView then uses the inflated root itself as the ImageView.
 */
package com.ralsavex.uilib.bubble.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;

/**
 * 类BubbleSimpleImage的功能说明：用于显示基于本地资源展示的图片
 */
public class BubbleSimpleImage extends BubbleContentViewWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.bubble_simple_image;
    }

    @Override
    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10467, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout's root view must itself be an ImageView, or this cast throws
        // ClassCastException.
        ImageView imageView = ((ImageView) view);
        imageView.setImageResource(0);
        // Inflating with a null parent leaves the root without layout params, so wrap-content
        // params are set here.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
