/*
 * Maps TitleBar click types to page actions. It holds the page, an optional right-icon listener,
 * and the title bar whose mRightImageView is passed on as the clicked view.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.view.View;

import com.ralbenor.platformsdk.ui.base.view.TitleBar;

/**
 * 标题栏点击：返回键关闭页面，右侧图标交给传入的监听
 */
public class TitleBarClickListener implements TitleBar.OnTitleClickListener {
    public final Base2Activity activity;
    public final View.OnClickListener listener;
    public final TitleBar titleBar;

    public TitleBarClickListener(Base2Activity activity, View.OnClickListener listener, TitleBar titleBar) {
        this.activity = activity;
        this.listener = listener;
        this.titleBar = titleBar;
    }

    @Override
    public void onTitleClick(TitleBar.ClickType type) {
        // Click types other than BACK and RIGHT_IMG are ignored, and a null listener also turns
        // RIGHT_IMG into a no-op.
        if (type == TitleBar.ClickType.BACK) {
            activity.onBackPressed();
        } else if (type == TitleBar.ClickType.RIGHT_IMG && listener != null) {
            listener.onClick(titleBar.mRightImageView);
        }
    }
}
