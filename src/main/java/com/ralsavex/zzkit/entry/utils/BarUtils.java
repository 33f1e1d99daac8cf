/*
 * Status bar and navigation bar helpers: heights come from the shared device utility, and
 * visibility comes from the activity window's flags.
 */
package com.ralsavex.zzkit.entry.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 状态栏与导航栏：高度取自项目的 UtilExport.DEVICE，是否显示看页面窗口的标志
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return UtilExport.DEVICE.getStatusBarHeight();
    }

    public static int getNavBarHeight() {
        return UtilExport.DEVICE.getNavigationBarHeight();
    }

    /**
     * 全屏页面不显示状态栏
     */
    public static boolean isStatusBarVisible(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // Only the FLAG_FULLSCREEN bit is checked, so other ways of hiding the status bar are not
        // detected here.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * 系统没有导航栏高度时即不支持导航栏
     */
    public static boolean isSupportNavBar() {
        return getNavBarHeight() > 0;
    }

    public static boolean isNavBarVisible(Activity activity) {
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Reads the decor view's system UI visibility, so a page that hides navigation through
        // that flag counts as not visible.
        return (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
