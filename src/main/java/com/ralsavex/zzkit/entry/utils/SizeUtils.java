/*
 * Measures a view's preferred size directly, without waiting for a layout pass.
 */
package com.ralsavex.zzkit.entry.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 测量 view 自身需要的尺寸，未布局的 view 也能得到宽高
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * view 为 null 时为 0
     */
    public static int getMeasuredWidth(View view) {
        return measureView(view)[0];
    }

    public static int getMeasuredHeight(View view) {
        return measureView(view)[1];
    }

    private static int[] measureView(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view without layout params is measured as match-parent width and wrap-content
            // height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a zero parent spec, only a fixed width gives an exact size; match-parent and
        // wrap-content both become unspecified, so the view reports its natural width.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // Only a positive fixed height is exact, so zero, wrap-content and match-parent heights
        // are all measured without a bound.
        int heightSpec = lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
