package com.ralsavex.module.coreutils.interf;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.ColorInt;

/**
 * Activity and Window overloads come in pairs so code holding only a Window, such as a dialog's,
 * can use the same calls. Most calls return a boolean whose meaning the docs below spell out.
 * getStatusBarHeight shares its name and signature with DeviceUtil.getStatusBarHeight.
 */
public interface StatusBarUtil {

    /**
     * 初始化透明状态栏，可配置成全屏
     *
     * @param activity The activity to change.
     * @param isFullScreen initialize full screen.
     */
    boolean initStatusBarTranslated(Activity activity, boolean isFullScreen);

    /**
     * 初始化透明状态栏
     *
     * @param window The window to change.
     * @param isFullScreen initialize full screen.
     */
    boolean initStatusBarTranslated(Window window, boolean isFullScreen);

    /**
     * 设置透明状态栏
     *
     * @param window The window to change.
     */
    boolean setStatusBarTranslucent(Window window);

    /**
     * 状态栏是否是透明的
     *
     * @param activity The activity to change.
     * @return {@code true}: yes<br>{@code false}: no
     */
    boolean isStatusBarTranslucent(Activity activity);

    /**
     * 状态栏是否是透明的
     *
     * @param window The window to change.
     * @return {@code true}: yes<br>{@code false}: no
     */
    boolean isStatusBarTranslucent(Window window);

    /**
     * 状态栏是否支持黑色图标深色模式
     */
    boolean isSupportStatusBarDarkMode();

    /**
     * 设置状态栏图标深色和浅色模式
     *
     * @param activity   The activity to change.
     * @param isDarkMode True to dark mode, false to light mode.
     * @return {@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setStatusBarDarkMode(Activity activity, boolean isDarkMode);

    /**
     * 设置状态栏图标深色和浅色模式
     *
     * @param window     The window to change.
     * @param isDarkMode True to dark mode, false to light mode.
     * @return {@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setStatusBarDarkMode(Window window, boolean isDarkMode);

    /**
     * 处理状态栏的兼容问题
     */
    boolean handleStatusBarLemonIssue(Activity activity);

    /**
     * 处理状态栏的兼容问题
     */
    boolean handleStatusBarLemonIssue(Window window);

    /**
     * 设置沉浸式状态栏
     *
     * @param activity 需要设置的activity
     * @return 是否设置成功<br>{@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setImmersionStatusBar(Activity activity);

    /**
     * 设置沉浸式状态栏，同时设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @return 是否设置成功<br>{@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setImmersionStatusBar(Activity activity, @ColorInt int color);

    /**
     * 设置沉浸式状态栏，设置状态栏图标显示模式，同时设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @param isDarkColor   状态栏图标显示模式
     * @return 是否设置成功<br>{@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setImmersionStatusBar(Activity activity, @ColorInt int color, boolean isDarkColor);

    /**
     * 设置沉浸式状态栏
     *
     * @param window 需要设置的window
     * @return 是否设置成功<br>{@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setImmersionStatusBar(Window window);

    /**
     * 设置沉浸式状态栏，同时设置状态栏颜色
     *
     * @param window 需要设置的window
     * @param color  状态栏颜色值
     * @return 是否设置成功<br>{@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setImmersionStatusBar(Window window, @ColorInt int color);

    /**
     * 设置沉浸式状态栏，设置状态栏图标显示模式，同时设置状态栏颜色
     *
     * @param window    需要设置的window
     * @param color     状态栏颜色值
     * @param isDarkColor 状态栏图标显示模式
     * @return 是否设置成功<br>{@code true}: 设置成功<br>{@code false}: 设置失败
     */
    boolean setImmersionStatusBar(Window window, @ColorInt int color, boolean isDarkColor);

    /**
     * 获取状态栏高度
     *
     * @return 高度
     */
    int getStatusBarHeight();

    boolean isStatusBarSupportTranslucent();
}
