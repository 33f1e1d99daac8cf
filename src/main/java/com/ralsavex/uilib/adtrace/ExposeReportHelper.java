/*
 * Groups the state for tracking a view's exposure: a reusable Rect, two-element x,y arrays for the
 * current and previous screen locations, a threshold, a visible position range starting at -1, a
 * visible ratio and a report switch.
 */
package com.ralsavex.uilib.adtrace;

import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

/**
 * 曝光上报助手
 */
public class ExposeReportHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Rect viewRect = new Rect();
    public int[] screenLocation = new int[2];
    public int[] previousLocation = new int[2];
    public int exposeThreshold = 1;
    public int firstVisiblePos = -1;
    public int lastVisiblePos = -1;
    public float visibleRatio = 1f;
    /**
     * 上报开关
     */
    public boolean reportEnabled = true;

    public static void report(ExposeReportHelper exposeReportHelper) {
        // The method is static, so the proxy gets a null receiver and isStatic true; when a patch
        // handles the call it returns here.
        if (PatchProxy.proxy(new Object[]{null}, null, changeQuickRedirect, true, 10407, new Class[]{ExposeReportHelper.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    public interface OnExposeCallback {
    }

}
