/*
 * Tells the caller whether a smooth scroll reached its target or was stopped early.
 */
package com.ralsavex.uilib.pulltorefresh;

/**
 * 平滑滚动结束的回调
 */
public interface OnSmoothScrollFinishedListener {

    void onSmoothScrollFinished();

    void onSmoothScrollCanceled();
}
