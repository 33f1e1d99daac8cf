/*
 * Implements IZZAutoScrollListener and the animator update callback with an empty body, so
 * attaching it to an animator does nothing per frame.
 */
package com.ralsavex.uilib.autoscroll;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: AutoScroll 滚动监听类.
 */
public class ZZCommonBannerScrollListener implements IZZAutoScrollListener, ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }
}
