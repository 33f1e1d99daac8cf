/*
 * An image view whose height is measured under the same constraint as its width, because onMeasure
 * passes the width measure spec for both dimensions.
 */
package com.ralsavex.base.share.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.image.ZZSimpleDraweeView;

/**
 * 宽高相等的dv
 *
 */
public class SquareDraweeView extends ZZSimpleDraweeView {

    public SquareDraweeView(Context context) {
        super(context);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        // For example, an EXACTLY 300px width spec also becomes a 300px height request, whatever
        // height the layout asked for.
        int height = width;
        super.onMeasure(width, height);
    }
}
