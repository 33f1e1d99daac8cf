/*
 * Refreshes a pull-to-refresh list fragment on its own when it becomes unhidden or resumes again,
 * as long as autoRefreshEnabled is set and the fragment is tracked as visible. Visibility is
 * updated from onHiddenChanged. The first onResume is skipped, so only later resumes trigger a
 * refresh.
 */
package com.ralsavex.base.page.pulltorefresh;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 自动刷新数据的抽象基类
 */
public abstract class AutoRefreshBaseFragmentV3 extends PullToRefreshBaseFragmentV3 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean autoRefreshEnabled = true;
    public boolean visible = true;
    public boolean firstResume = true;

    /**
     * Calls refreshData unconditionally; the enabled and visible checks are made by the callers in
     * onHiddenChanged and onResume.
     */
    public void refreshIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1088, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1089, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        visible = !hidden;
        if (autoRefreshEnabled && visible) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        ZLog.logFormat("%s -> onResume", TAG);

        // The first resume after creation only clears the flag, so resuming does not refresh until
        // the fragment has been paused and resumed again.
        if (firstResume) {
            firstResume = false;
            return;
        }

        if (autoRefreshEnabled && visible) {
            refreshIfNeeded();
        }
    }
}
