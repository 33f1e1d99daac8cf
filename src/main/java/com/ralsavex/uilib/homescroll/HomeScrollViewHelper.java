/*
 * Answers whether a touch point lies over a visible view in the target's subtree that can still
 * scroll horizontally in a given direction. canScrollHorizontallyAt walks the tree depth-first,
 * isPointInView drops null and non-visible views, and isPointInVisibleRect hit-tests the point
 * against the view's global visible rectangle using one shared static Rect.
 */
package com.ralsavex.uilib.homescroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeScrollViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch rectangle reused by every hit test. Each call overwrites it, so it only ever holds
     * the bounds of the last view tested.
     */
    public static final Rect visibleRect = new Rect();

    /**
     * 判断指定显示坐标能否沿指定水平方向继续滚动
     *
     * @param target    目标
     * @param direction 方向
     * @param x         x
     * @param y         y
     * @return 是否可以水平滚动
     */
    public static boolean canScrollHorizontallyAt(View target, int direction, float x, float y) {
        // When PatchProxy reports a call as supported, its result is returned and the body below
        // is skipped. Each method in this class opens with the same guard.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, Integer.valueOf(direction), Float.valueOf(x), Float.valueOf(y)}, null, changeQuickRedirect, true, 11419, new Class[]{View.class, Integer.TYPE, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // The target itself is asked first and ends the search on success. Otherwise its children
        // are searched from the last index down, so a later child overlapping an earlier one is
        // asked first. A view the point misses is skipped along with its whole subtree.
        if (isPointInView(target, x, y)) {
            if (target.canScrollHorizontally(direction)) {
                return true;
            }
            if (target instanceof ViewGroup) {
                final ViewGroup vg = (ViewGroup) target;
                int count = vg.getChildCount();
                for (int i = count - 1; i >= 0; i--) {
                    boolean canScroll = canScrollHorizontallyAt(vg.getChildAt(i), direction, x, y);
                    if (canScroll) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断指定点能否触发指定 {@code view}
     *
     * @param view 目标
     * @param x    x
     * @param y    y
     * @return 是否可以触发
     */
    private static boolean isPointInView(View view, float x, float y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, Float.valueOf(x), Float.valueOf(y)}, null, changeQuickRedirect, true, 11420, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        return isPointInVisibleRect(view, x, y);
    }

    /**
     * 判断指定点是否位于指定 {@code view} 的显示区域内
     *
     * @param view 目标
     * @param x    x
     * @param y    y
     * @return 是否位于显示区域内
     */
    private static boolean isPointInVisibleRect(View view, float x, float y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, Float.valueOf(x), Float.valueOf(y)}, null, changeQuickRedirect, true, 11421, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        visibleRect.setEmpty();
        // The coordinates are truncated to ints before the test, so x = 99.9 is tested as 99. A
        // view with no visible area makes getGlobalVisibleRect return false, so no point can be
        // inside it.
        return view.getGlobalVisibleRect(visibleRect) && visibleRect.contains((int) x, (int) y);
    }
}
