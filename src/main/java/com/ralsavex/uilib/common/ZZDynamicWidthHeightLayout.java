/*
 * Keeps a frame layout at a fixed width-to-height ratio, read from the whRatio attribute. When the
 * width is wrap_content, it is set to height × ratio. Otherwise, when the height is wrap_content,
 * it is set to width ÷ ratio. With a ratio of 1.5 and a width of 300, the height becomes 200. The
 * layout is measured once with the incoming specs and again with the derived exact spec.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可动态设置宽度和高度比例
 */
public class ZZDynamicWidthHeightLayout extends ZZFrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float widthHeightRatio = 1.0f;

    public final void initAttributes(@Nullable AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 10742, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZZDynamicWidthHeightLayout);
            widthHeightRatio = typedArray.getFloat(R.styleable.ZZDynamicWidthHeightLayout_whRatio, 1.0f);
            // Zero or negative ratios become 1, which also keeps the division in onMeasure from
            // dividing by zero.
            widthHeightRatio = widthHeightRatio <= 0 ? 1.0f : widthHeightRatio;
            typedArray.recycle();
        }
    }

    public ZZDynamicWidthHeightLayout(@NonNull Context context) {
        // With no attributes the ratio stays at its default of 1.
        super(context);
    }

    public ZZDynamicWidthHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ZZDynamicWidthHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 10743, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayoutParams() != null) {
            // Width is checked first, so when both dimensions are wrap_content only the width is
            // derived from the height.
            if (LayoutParams.WRAP_CONTENT == getLayoutParams().width) {
                int imgHeight = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(1.0f * imgHeight * widthHeightRatio), MeasureSpec.EXACTLY);
            } else if (LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
                int imgWidth = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(1.0f * imgWidth / widthHeightRatio), MeasureSpec.EXACTLY);
            }
        }
        // When neither dimension is wrap_content, this second pass repeats the first with
        // unchanged specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
