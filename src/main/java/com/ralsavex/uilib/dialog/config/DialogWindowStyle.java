/*
 * Plain holder of window settings for a dialog container, with public fields and matching getters
 * that return them unchanged.
 */
package com.ralsavex.uilib.dialog.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Dialog的容器的样式
 *
 */
public class DialogWindowStyle {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否全屏。默认false
     */
    public boolean fullScreen = false;

    /**
     * 是否可取消。默认true
     */
    public boolean cancelable = true;

    /**
     * 是否可触摸dialog边缘以外区域关闭。默认true
     */
    public boolean canceledOnTouchOutside = true;

    /**
     * 宽度。单位dp
     */
    public int widthDp;

    /**
     * 高度。单位dp
     */
    public int heightDp;

    /**
     * Dialog位置
     */
    public int gravity;

    /**
     * Dialog背景是否变暗
     */
    public boolean dimBehind = true;
    /**
     * 是否显示标题
     */
    public boolean showTitle = true;

    /*
     * 动画资源ID
     */
    public int animationRes = -1;

    /**
     * Defaults are: not full screen, cancelable, cancelable by touching outside, dimmed behind,
     * and title shown.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /**
     * widthDp, heightDp and gravity have no initializer, so they read 0 until assigned.
     */
    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isDimBehind() {
        return dimBehind;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Returns -1 until a caller assigns animationRes, since that is its field default.
     */
    public int getAnimationRes() {
        return animationRes;
    }
}
