/*
 * Adds no behaviour of its own: each constructor passes straight to BaseRecyclerView, so it serves
 * only as the distinct list type the pull-to-refresh view creates.
 */
package com.ralsavex.uilib.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.common.BaseRecyclerView;

/**
 * 下拉刷新列表页使用的列表控件
 */
public class SwipeMenuRecyclerView extends BaseRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
