/*
 * A NestedScrollView whose height is capped by maxHeight. When maxHeight is positive, onMeasure
 * replaces the parent's height spec with an AT_MOST spec of maxHeight, so the view wraps short
 * content and scrolls past the cap. The cap comes from the maxHeight attribute of the
 * MaxHeightRecyclerView styleable in the two XML constructors, or from setMaxHeight.
 */
package com.ralbenor.platformsdk.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.ralbenor.platformsdk.R;

/**
 * 设置了最大高度的ScrollView，最大高度由布局文件属性{maxHeight}指定
 */
public class MaxHeightNScrollerView extends NestedScrollView {
    public int maxHeight = 0;

    public MaxHeightNScrollerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: maxHeight 600 turns any incoming spec into AT_MOST 600. Zero, or the negative
        // match_parent (-1) and wrap_content (-2) values, leave the parent's spec untouched.
        heightMeasureSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new value takes effect at the next measure pass, because this method does not request a
     * layout itself.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public MaxHeightNScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current value 0, which means no cap, is the default when the attribute is absent.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    public MaxHeightNScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }
}
