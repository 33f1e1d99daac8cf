/*
 * Base fragment that inflates a pull-to-refresh RecyclerView layout and a FooterLoadMoreProxy for
 * the loading and no-more footers. A pull-down calls refreshData, and scrolling to the end calls
 * loadMore. The shared loading flag gates load-more: refreshData and loadMore set it, and
 * onScrolled calls loadMore only while it is false, so it must be cleared before the next page can
 * be requested. The lifecycle overrides wrap the superclass calls with NBS fragment session
 * instrumentation.
 */
package com.ralsavex.base.page.pulltorefresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.uilib.common.BaseRecyclerView;
import com.ralsavex.uilib.pulltorefresh.PullToRefreshBase;
import com.ralsavex.uilib.pulltorefresh.PullToRefreshRecyclerView;
import com.ralsavex.uilib.swipemenu.SwipeMenuRecyclerView;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 下拉刷新的抽象基类
 */
@NBSInstrumented
public abstract class PullToRefreshBaseFragmentV3 extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    public View rootView;
    public PullToRefreshRecyclerView pullToRefreshView;
    public SwipeMenuRecyclerView recyclerView;
    public FooterLoadMoreProxy footerProxy;

    /**
     * Set by refreshData and loadMore; while true, scrolling does not request another page.
     */
    public boolean loading = false;

    /**
     * Only marks loading here. Both the pull-down listener and AutoRefreshBaseFragmentV3 call this
     * method, so an override that fetches data runs on both paths.
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loading = true;
    }

    public PullToRefreshBase.OnRefreshListener<SwipeMenuRecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener<SwipeMenuRecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {
            if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 1118, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                return;
            }
            refreshData();
        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // The else branch clears this on the first callback, so that callback never triggers
        // loadMore. Later callbacks that reach the else branch because loading is true leave it
        // false.
        private boolean skipFirstScroll = true;

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (PatchProxy.proxy(new Object[]{rv, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 1120, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(rv, newState);
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{rv, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 1119, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!skipFirstScroll && !loading) {
                boolean isLastTimeVisible = false;
                // Footers added through BaseRecyclerView count as trailing adapter items, so they
                // are subtracted to find the last data position; other RecyclerViews count as
                // having none.
                int footerCount = rv instanceof BaseRecyclerView ? ((BaseRecyclerView) rv).getFooterCount() : 0;
                View lastView = rv.getChildAt(rv.getChildCount() - 1);
                if (lastView != null) {
                    int lastDataPosition = rv.getAdapter().getItemCount() - 1 - footerCount;
                    int lastViewPosition = rv.getChildAdapterPosition(lastView);
                    // Example: 21 adapter items with 1 footer gives lastDataPosition 19. A last
                    // laid-out child at position 20 gives delta 1, within 0..1, so loadMore runs;
                    // position 18 gives delta -1 and nothing happens.
                    int delta = lastViewPosition - lastDataPosition; // 0到footerCount之间
                    isLastTimeVisible = delta >= 0 && delta <= footerCount;
                    ZLog.logFormat(TAG, "onScrolled lastDataPosition=" + lastDataPosition +
                            " lastViewPosition=" + lastViewPosition + " footerCount=" + footerCount +
                            " isLastTimeVisible=" + isLastTimeVisible);
                }
                if (lastView != null && isLastTimeVisible) {
                    loadMore();
                }
            } else {
                skipFirstScroll = false;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3", container);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1104, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            View result = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3");
            return result;
        }
        rootView = inflater.inflate(R.layout.fragment_ptr_with_swipe_rv, container, false);
        pullToRefreshView = rootView.findViewById(R.id.ptr_recycler_view);
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.viewstub_empty_prompt);

        // initPullRefresh must run first: it assigns recyclerView, which initFooterProxy passes to
        // FooterLoadMoreProxy as the footer creator.
        initPullRefresh();

        initFooterProxy();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3");
        return view;
    }

    protected void initPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-down gestures go to refreshListener, which calls refreshData.
        pullToRefreshView.setOnRefreshListener(refreshListener);
        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.zzGrayColorForBackground));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        // The scroll listener is what turns reaching the list end into loadMore calls.
        recyclerView.addOnScrollListener(scrollListener);
    }

    protected void initFooterProxy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the recycler view as IFooterCreator and keeps the no-more layout in slot 1 by
        // passing true.
        footerProxy = new FooterLoadMoreProxy(recyclerView, true);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // The view references are dropped with the view, so code reading pullToRefreshView or
        // recyclerView after this sees null until onCreateView runs again.
        pullToRefreshView = null;
        recyclerView = null;
    }

    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting loading before showing the footer stops further scroll callbacks from calling
        // loadMore again for the same page.
        this.loading = true;
        setLoadingVisible(true);
    }

    /**
     * 设置加载中footer的可见性
     */
    protected final void setLoadingVisible(boolean visible) {
        // Returns when footerProxy is null, that is before onCreateView has run initFooterProxy.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1115, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || footerProxy == null) {
            return;
        }
        // 0: 加载中, 1: 没有更多数据
        footerProxy.setFooterVisible(0, visible);
        // The loading and no-more footers are mutually exclusive. Showing the loading footer hides the no-more footer.
        if (visible) {
            footerProxy.setFooterVisible(1, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here and in onResume and onStart, instrumentation calls come before and after the
        // superclass call so that they surround it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause only reports before calling the superclass, with no matching end call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.base.page.pulltorefresh.PullToRefreshBaseFragmentV3");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
