/*
 * Pull-to-refresh container that pulls only vertically and whose refreshable view is a
 * HomeRecyclerView with a fixed id. Whether a pull from the top may start depends on the
 * RecyclerView's layout manager, which getLayoutInt classifies on each check. A pull from the end
 * is never reported ready.
 */
package com.ralsavex.uilib.homescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.pulltorefresh.PullToRefreshBase;
import com.ralsavex.uilib.pulltorefresh.PullToRefreshBaseFix;

/**
 * <p> 首页集合下拉刷新自定义控件。
 *
 */
public class PullToRefreshHomeRecyclerView extends PullToRefreshBaseFix {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PullToRefreshHomeRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshHomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11466, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return createHomeRecyclerView(context, attrs);
    }

    private HomeRecyclerView createHomeRecyclerView(Context context, AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11464, new Class[]{Context.class, AttributeSet.class}, HomeRecyclerView.class);
        if (proxyResult.isSupported) {
            return (HomeRecyclerView) proxyResult.result;
        }
        HomeRecyclerView recyclerView = new HomeRecyclerView(context, attrs);
        // Every instance gets this id, so the recycler can be found by R.id.ui_lib_home_recycler.
        recyclerView.setId(R.id.ui_lib_home_recycler);
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // Always false, so this view never reports itself ready for a pull from the end.
        return false;
    }

    @Override
    public boolean isReadyForPullStart() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11465, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // The layout manager is read again on each call, so replacing it at runtime changes the
        // readiness rule at once.
        int layoutInt = getLayoutInt();
        switch (layoutInt) {
            case LAYOUT_INT_GRID:
                // A grid with no attached children is ready; otherwise it is ready only if its first
                // attached child is adapter position 0, this container is not scrolled, and that
                // child's top is not above the list's top plus its top padding.
                View childAt = ((HomeRecyclerView) getRefreshableView()).getLayoutManager().getChildAt(0);
                if (childAt == null) {
                    return true;
                }
                int i = ((HomeRecyclerView) getRefreshableView()).getChildAdapterPosition(childAt);
                return i == 0 && getScrollY() == 0
                        && childAt.getTop() >= ((HomeRecyclerView) getRefreshableView()).getTop() + ((HomeRecyclerView) getRefreshableView()).getPaddingTop();

            case LAYOUT_INT_LIST:
                // A linear list is ready when it cannot scroll further up, that is, when its
                // content already sits at the top.
                return !((HomeRecyclerView) getRefreshableView()).canScrollVertically(-1);

            case LAYOUT_INT_OTHER:
            default:
                // With no layout manager, the list is never ready for a pull.
                return false;
        }
    }

    private int getLayoutInt() {
        RecyclerView.LayoutManager layoutManager = ((HomeRecyclerView) getRefreshableView()).getLayoutManager();
        // The GridLayoutManager check must come first because GridLayoutManager extends
        // LinearLayoutManager. Testing LinearLayoutManager first would classify grids as lists.
        if (!(layoutManager instanceof GridLayoutManager)) {
            if (layoutManager instanceof LinearLayoutManager) {
                return LAYOUT_INT_LIST;
            } else if (layoutManager == null) {
                return LAYOUT_INT_OTHER;
            }
        }
        return LAYOUT_INT_GRID;
    }

    /**
     * Kinds of layout manager returned by {@link #getLayoutInt()}:
     * none, grid (and any other non-linear manager), linear list.
     */
    private static final int LAYOUT_INT_OTHER = 0;
    private static final int LAYOUT_INT_GRID = 1;
    private static final int LAYOUT_INT_LIST = 2;
}
