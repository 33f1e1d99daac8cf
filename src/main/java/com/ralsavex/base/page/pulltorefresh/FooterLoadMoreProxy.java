/*
 * Inflates footer views for a list that supports footers only when they are first needed: loading,
 * no-more-data, error and an empty slot, indexed 0 to 3 in containers. setFooterVisible inflates
 * the view for a status on first use, creates a shared container layout and adds it to the list
 * through IFooterCreator once, then adds or removes the status view inside that container. It does
 * not hide other statuses, so callers decide which footers exclude each other.
 */
package com.ralsavex.base.page.pulltorefresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.R;
import com.ralsavex.uilib.interfacedef.IFooterCreator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

/**
 * 底部加载更多框架
 */
public class FooterLoadMoreProxy {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int loadingLayoutRes = R.layout.layout_loading_more;
    public static final int noMoreLayoutRes = R.layout.listview_no_more_data_single_text;

    public static final int errorLayoutRes = R.layout.load_more_error_with_single_text;

    /**
     * Holds a layout id and the view inflated from it; with layoutRes 0, getOrCreateFooterView
     * inflates nothing and the view stays as it is.
     */
    public class ViewContainer {
        @LayoutRes
        public final int layoutRes;
        public View view;

        /**
         * 等待view创建后再执行的任务
         */
        public LinkedList<Runnable> pendingTasks = new LinkedList<>();

        public ViewContainer(int layoutRes) {
            this.layoutRes = layoutRes;
        }
    }

    public interface OnViewCreatedListener {
        void onViewCreated(@uiStatus int status, View footerView);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface uiStatus {
    }

    public IFooterCreator footerCreator;
    public ViewGroup footerContainer;
    public boolean containerAdded = false;  // 标记是否已经添加了footerContainer
    public OnViewCreatedListener viewCreatedListener;
    /**
     * Indexed by status: 0 loading, 1 no-more, 2 error, 3 an empty slot with layoutRes 0.
     */
    public ViewContainer[] containers = new ViewContainer[]{
            new ViewContainer(loadingLayoutRes),
            new ViewContainer(noMoreLayoutRes),
            new ViewContainer(errorLayoutRes),
            new ViewContainer(0)
    };

    /**
     * Replaces slots 0 and 1. With addNoMoreFooter false, slot 1 gets layoutRes 0, so
     * setFooterVisible(1, true) returns without showing anything.
     */
    @Deprecated
    public FooterLoadMoreProxy(@NotNull IFooterCreator footerCreator, boolean addNoMoreFooter) {
        this.footerCreator = footerCreator;
        int noMoreResId = addNoMoreFooter ? noMoreLayoutRes : 0;

        containers[0] = new ViewContainer(loadingLayoutRes);
        containers[1] = new ViewContainer(noMoreResId);
    }


    /**
     * 设置footer的可见性
     *
     * @param status footer的状态，即containers的下标
     */
    public final void setFooterVisible(@uiStatus final int status, boolean visible) {
        if (PatchProxy.proxy(new Object[]{status, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1092, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            View footerView = getOrCreateFooterView(status);
            if (footerView == null) {
                return;
            }
            // A view already placed in the container still has a parent, so showing it again adds
            // nothing. This avoids a second addView, which ViewGroup rejects for a child that has
            // a parent.
            if (footerView.getParent() == null) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1093, new Class[0], Void.TYPE).isSupported) {
                    if (footerContainer == null) {
                        footerContainer = (ViewGroup) LayoutInflater.from(footerCreator.getContext()).inflate(R.layout.layout_loading_more_contianer, footerCreator.getView(), false);
                    }

                    // containerAdded keeps the shared container from being added to the list more
                    // than once across calls.
                    if (!containerAdded) {
                        footerCreator.addFooterView(footerContainer);
                        containerAdded = true;
                    }
                }
                footerContainer.addView(footerView);
            }
        } else {
            // Hiding inflates nothing and keeps the view cached in its container, so a later show
            // reuses the same view; statuses never shown are skipped because their view is null.
            View footerView = containers[status].view;
            if (footerView != null && footerContainer != null) {
                footerContainer.removeView(footerView);
            }
        }
    }

    /**
     * 获取footer的view，还未创建时按layoutRes创建
     *
     * @param status uiStatus
     */
    private View getOrCreateFooterView(@uiStatus int status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 1096, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewContainer container = containers[status];
        // Inflates at most once per slot with attachToRoot false; setFooterVisible attaches the
        // result to footerContainer afterwards.
        if (container.view == null && container.layoutRes != 0) {  // view没有初始化的情况
            View view = LayoutInflater.from(footerCreator.getContext()).inflate(container.layoutRes, footerContainer, false);
            container.view = view;

            // 执行等待view创建好之后执行的task
            LinkedList<Runnable> pendingTasks = container.pendingTasks;
            // Queued tasks run in insertion order, right after the view exists and before
            // viewCreatedListener is told about it.
            while (!pendingTasks.isEmpty()) {
                Runnable r = pendingTasks.poll();
                if (r != null) {
                    r.run();
                }
            }
            if (viewCreatedListener != null) {
                viewCreatedListener.onViewCreated(status, view);
            }
        }
        return container.view;
    }

    public void setViewCreatedListener(OnViewCreatedListener listener) {
        viewCreatedListener = listener;
    }
}
