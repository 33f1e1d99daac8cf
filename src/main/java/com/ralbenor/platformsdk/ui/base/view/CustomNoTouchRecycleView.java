/*
 * RecyclerView that caps its height at recyclerMaxHeight, read from its own styleable, and rejects
 * all touch input. dispatchTouchEvent returns false before any child or listener sees the event,
 * so the list neither scrolls by touch nor lets items be tapped. The shorter constructors chain to
 * the three-argument one, so every instance reads the attribute.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.R;

public class CustomNoTouchRecycleView extends RecyclerView {
    public int maxHeight = 0;

    public CustomNoTouchRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public CustomNoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, R.styleable.CustomNoTouchRecycleView);
        maxHeight = typedArray.getLayoutDimension(R.styleable.CustomNoTouchRecycleView_recyclerMaxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // A positive maxHeight becomes an AT_MOST spec. Zero, the default, or a negative
        // match_parent or wrap_content value keeps the parent's spec.
        heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so it goes back to the ancestors.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // This is reached only by a direct call, since dispatchTouchEvent never forwards events.
        return false;
    }
}
