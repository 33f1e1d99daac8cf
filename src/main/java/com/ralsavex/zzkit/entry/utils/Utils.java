/*
 * Static access to the application and to the foreground and background listener contract, both
 * backed by the lifecycle tracker.
 */
package com.ralsavex.zzkit.entry.utils;

import android.app.Activity;
import android.app.Application;

/**
 * ZZKit 工具类的应用上下文，由 UtilsBridge.init 设置
 */
public final class Utils {

    private Utils() {
    }

    /**
     * UtilsBridge.init 之前为 null
     */
    public static Application getApp() {
        return UtilsActivityLifecycleImpl.INSTANCE.getApp();
    }

    /**
     * 应用前后台切换监听
     */
    public interface OnAppStatusChangedListener {
        /**
         * Receives the activity whose start or stop caused the change.
         */
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
