/*
 * Lets a view take one listener that is told while scrolling happens and when it ends.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

public interface ScrollCallback {
    void setOnScrollerListener(OnScrollerListener scrollerListener);

    interface OnScrollerListener {
        void onScrollFinished();

        void onScrolling();
    }
}
