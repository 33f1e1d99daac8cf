/*
 * Frame layout that can derive one side from the other using a width-to-height ratio read from the
 * ViewRect styleable; the one-argument constructor leaves the ratio at 0, which turns resizing
 * off.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义矩形控件
 */

public class ZZFrameLayout extends FrameLayout{
    public ZZFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ZZFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewRect);
        aspectRatio = a.getFloat(R.styleable.ViewRect_widthVsHeight,0.0f);
        a.recycle();
    }

    public ZZFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewRect);
        aspectRatio = a.getFloat(R.styleable.ViewRect_widthVsHeight,0.0f);
        a.recycle();
    }

    /**
     * Width divided by height; 0 or less keeps the size from super.onMeasure.
     */
    public float aspectRatio;


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 10750, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A layout width or height of exactly 0, such as 0dp, marks the side to derive;
        // match_parent and wrap_content are negative and never match. Width is checked first. Only
        // this view's measured size changes; children keep the sizes super.onMeasure gave them.
        if(getLayoutParams() != null
                && (getLayoutParams().width == 0 || getLayoutParams().height == 0)
                && aspectRatio > 0) {
            if(getLayoutParams().width == 0) {
                // E.g. height 300 with ratio 1.5 gives 300 * 1.5 + 0.5 = 450.5, truncated to 450;
                // the added 0.5 rounds to the nearest pixel.
                setMeasuredDimension((int)(getMeasuredHeight() * aspectRatio + 0.5f),getMeasuredHeight());
            } else {
                setMeasuredDimension(getMeasuredWidth(),(int)(getMeasuredWidth() / aspectRatio + 0.5f));
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
