/*
 * Detects repeat clicks on the same view, using one shared last click per instance.
 */
package com.obralix.zljutils.impl;

import android.os.SystemClock;
import android.view.View;

import com.obralix.zljutils.inter.IWidgetUtil;

public class WidgetUtilImpl implements IWidgetUtil {
    /**
     * Clicks on the same view closer together than this count as one.
     */
    public static final long FAST_CLICK_INTERVAL = 500L;

    private int lastViewId = View.NO_ID;
    private long lastClickTime;

    @Override
    public synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int viewId = view == null ? View.NO_ID : view.getId();
        // Uses the clock since boot, so changes to the wall clock do not matter. For example,
        // clicks at 1000 and 1400 ms on one id are fast (400 < 500), and a click on another id
        // resets the check.
        boolean fast = viewId == lastViewId && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastViewId = viewId;
        // Updated on every call, so a steady 400 ms rhythm keeps reporting fast clicks.
        lastClickTime = now;
        return fast;
    }
}
