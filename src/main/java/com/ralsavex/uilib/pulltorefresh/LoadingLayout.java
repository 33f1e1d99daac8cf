/*
 * Abstract header or footer body for PullToRefreshBase. It holds a full-width inner FrameLayout
 * with a centred TextView. The final driver methods each call an on* hook and then its *Impl
 * counterpart, and refreshing also calls startAnimation. Subclasses override only the hooks they
 * need; every default does nothing.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部/底部布局。PullToRefreshBase 通过 reset、pullToRefresh、releaseToRefresh、refreshing、onPull
 * 驱动它，子类覆写对应的 on*（或 *Impl）回调来展示各状态。
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Its size, not this layout's, is what getContentSize reports as the pull threshold.
     */
    public FrameLayout mInnerLayout;
    public TextView mHeaderText;
    /**
     * Fixed at construction; PULL_FROM_END marks a footer and anything else a header.
     */
    public PullToRefreshBase.Mode mMode;
    public PullToRefreshBase.Orientation mScrollDirection;
    /**
     * 展示类型：1 普通头部，2 带提示文案的头部
     */
    public int showType = 1;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        initView(context, mode, scrollDirection, attrs);
    }

    public void initView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        mMode = mode;
        mScrollDirection = scrollDirection;
        mInnerLayout = new FrameLayout(context);
        mHeaderText = new TextView(context);
        mInnerLayout.addView(mHeaderText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // PullToRefreshBase makes this layout taller than its content, so a footer keeps its
        // content at the top and a header at the bottom, next to the refreshable view in both
        // cases.
        int gravity = mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM;
        addView(mInnerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        // Runs from the constructor, so subclass overrides of onReset and resetImpl execute before
        // the subclass's own field initializers.
        reset();
    }

    public int getShowType() {
        return showType;
    }

    /**
     * 头部内容的尺寸，即触发刷新需要的下拉距离
     */
    public int getContentSize() {
        // Until the inner layout has been laid out its size is 0, and PullToRefreshBase then skips
        // progress and state changes.
        if (mInnerLayout == null) {
            return 0;
        }
        // Width for horizontal pulling and height for vertical pulling, matching the axis
        // PullToRefreshBase scrolls on.
        return mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? mInnerLayout.getWidth() : mInnerLayout.getHeight();
    }

    public final void setHeight(int height) {
        // Has no effect until this layout has been added to a parent with layout params;
        // PullToRefreshBase adds it before sizing it.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            requestLayout();
        }
    }

    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            requestLayout();
        }
    }

    public final void setLoadingDrawable(Drawable drawable) {
        // Both drawable hooks get the same drawable, on-hook first.
        onLoadingDrawableSet(drawable);
        onDrawableSet(drawable);
    }

    public final void reset() {
        onReset();
        resetImpl();
    }

    public final void pullToRefresh() {
        onPullToRefresh();
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        onReleaseToRefresh();
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        onRefreshing();
        refreshingImpl();
        // The animation hook runs only when refreshing is entered, after both state hooks.
        startAnimation();
    }

    public final void finishRefresh() {
        // Has no on* hook, unlike the other drivers, so subclasses react only in
        // finishRefreshImpl.
        finishRefreshImpl();
    }

    /**
     * 下拉进度，scaleOfLayout 为下拉距离与头部尺寸之比
     */
    public void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    /**
     * 0 means no default drawable unless a subclass returns one.
     */
    public int getDefaultDrawableResId() {
        return 0;
    }

    public void onReset() {
    }

    public void onPullToRefresh() {
    }

    public void onReleaseToRefresh() {
    }

    public void onRefreshing() {
    }

    public void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    public void startAnimation() {
    }

    public void resetImpl() {
    }

    public void pullToRefreshImpl() {
    }

    public void releaseToRefreshImpl() {
    }

    public void refreshingImpl() {
    }

    public void finishRefreshImpl() {
    }

    public void onPullImpl(float scaleOfLayout) {
    }

    public void onDrawableSet(Drawable imageDrawable) {
    }
}
