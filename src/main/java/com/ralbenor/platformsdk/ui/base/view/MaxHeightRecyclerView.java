/*
 * RecyclerView whose height is capped at maxHeight pixels. onMeasure swaps the incoming height
 * spec for AT_MOST maxHeight whenever maxHeight is positive, so the list wraps short content and
 * scrolls once content exceeds the cap. The cap comes from the maxHeight attribute in the XML
 * constructors, with 0 meaning no cap, or from setMaxHeight.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.R;

/**
 * 带有最大高度显示的RecyclerView，由布局文件属性{maxHeight}指定
 */
public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Example: maxHeight 400 under an EXACTLY 900 spec measures the list at no more than 400.
        heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * The new value takes effect at the next measure pass, because no layout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content. These yield negative
        // values and so leave the height uncapped.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }
}
