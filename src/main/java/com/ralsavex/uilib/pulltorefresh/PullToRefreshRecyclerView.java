/*
 * Vertical pull-to-refresh list whose content is a SwipeMenuRecyclerView: a pull may begin at the
 * start only when the list cannot scroll further up, and at the end only when it cannot scroll
 * further down.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.swipemenu.SwipeMenuRecyclerView;

/**
 * 可下拉刷新的列表：列表滚动到顶部时可下拉，滚动到底部时可上拉
 */
public class PullToRefreshRecyclerView extends PullToRefreshBaseFix<SwipeMenuRecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public SwipeMenuRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuRecyclerView recyclerView = new SwipeMenuRecyclerView(context, attrs);
        // A fixed id lets the platform match this list's saved view state on restore.
        recyclerView.setId(R.id.pull_to_refresh_recycler_view);
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullStart() {
        // True also for an empty or short list, which cannot scroll either way.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    public boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
