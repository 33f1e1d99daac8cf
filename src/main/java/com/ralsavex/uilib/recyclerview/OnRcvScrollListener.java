/*
 * Follows a RecyclerView's scrolling and calls onLoadMore when scrolling stops near the end of the
 * list. onScrolled forwards every scroll to the listener's onScrolled2, works out the layout
 * manager kind once, and stores the last visible adapter position. onScrollStateChanged then
 * compares that stored position with the item count when the view becomes idle. The listener is
 * optional, and its callbacks are skipped while it is null.
 */
package com.ralsavex.uilib.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * @desc : 处理RecyclerView滚动的监听器，主要是把滚动到底部的事件暴露出来
 * 业务方可以通过setOnScrollBottomListener来实现滚动到底部事件
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 监听RecyclerView的滚动状态
     */
    public int scrollState;

    /**
     * RecyclerView的Item的布局方式,目前支持：LinearLayout,GridLayout和StaggeredGridLayout
     */
    public LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * 最后可见的Item的位置
     */
    public int lastVisiblePosition;

    /**
     * 最后可见的Items的位置
     */
    public int[] lastPositions;

    /**
     * 返回或加载时调用的监听器
     */
    public OnScrollBottomListener scrollBottomListener;

    /**
     * 布局管理的类型
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public OnRcvScrollListener() {
        getClass().getSimpleName();
        // Starts idle; after this, only onScrollStateChanged updates it, with each new state.
        this.scrollState = RecyclerView.SCROLL_STATE_IDLE;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }


    /**
     * 监听滚动到底部的事件，回调给上层
     */
    public interface OnScrollBottomListener {
        void onLoadMore();

        void onScrolled2(RecyclerView view, int dx, int dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 12544, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // Both counts come from the layout manager; on a HeaderFooterRecyclerView, getItemCount is
        // the wrapper's count, which includes header and footer rows.
        int totalItemCount = layoutManager.getItemCount();

        //如果当前加载的Item数量大于0 && RecyclerView的滚动处于停止状态 && 最后可见的Item位置大于等于所有加载的Items的数量-2
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 2) {
            //获取到的事件通知给创建此对象的地方
            ZLog.log("OnRcvScrollListener is loading more");
            if (scrollBottomListener != null) {
                // Example: with 20 items, a stored last visible position of 18 or 19 fires this on
                // reaching idle. The position starts at 0, so with 2 items or fewer it fires on
                // any idle state once children are laid out. It can fire again at every stop near
                // the end, so the listener must tolerate repeated calls.
                scrollBottomListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 12543, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        if (scrollBottomListener != null) {
            scrollBottomListener.onScrolled2(recyclerView, dx, dy);
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //如果布局类型为空，判断chuan xin 的Managerr然后赋值给layoutManagerType
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so it is tested first. The kind is
            // cached, so later scrolls keep the kind found on the first scroll.
            if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other layout manager makes the first scroll throw, after onScrolled2 has
                // already been called.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    // Sized from the span count once, on the first scroll of a staggered grid.
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // Each span reports its own last visible item; the largest one, e.g. 17 out of
                // {15, 17}, counts as the list's last visible position.
                lastVisiblePosition = findMax(lastPositions);
                break;
            default:
                break;
        }
    }

    /**
     * 获取到 lastPositions中的Item最大值
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
