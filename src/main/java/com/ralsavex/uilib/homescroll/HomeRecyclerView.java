/*
 * Adds no behaviour to ZZRecyclerView; its two constructors, one for code and one for XML
 * inflation, pass straight through.
 */
package com.ralsavex.uilib.homescroll;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.common.ZZRecyclerView;

/**
 * 首页集合列表，由 PullToRefreshHomeRecyclerView 承载下拉刷新
 */
public class HomeRecyclerView extends ZZRecyclerView {

    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
