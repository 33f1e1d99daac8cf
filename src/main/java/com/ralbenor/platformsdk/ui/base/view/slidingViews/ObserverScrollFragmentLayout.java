/*
 * Frame layout that tells a listener while vertical scrolling motion is under way and when it
 * ends. Incoming touches feed a GestureDetector made on demand, and vertical drags and flings
 * start a Scroller. computeScroll checks that Scroller on each frame, forwarding onScrolling while
 * it is active and onScrollFinished a single time once it settles. The Scroller only measures
 * timing; the layout's own scroll position is left alone. Without a listener, this logic ignores
 * both touches and frames.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ObserverScrollFragmentLayout extends FrameLayout implements ScrollCallback, ScrollCallback.OnScrollerListener {
    public String tag = getClass().getSimpleName();
    public Scroller scroller;
    /**
     * True once the current run has been reported finished. Because it begins false, the first
     * frame after the Scroller is built reports finished once.
     */
    public boolean scrollFinished;
    public GestureDetector gestureDetector;
    public OnScrollerListener scrollerListener;

    public ObserverScrollFragmentLayout(@NonNull Context context) {
        super(context);
    }

    public ObserverScrollFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserverScrollFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollFinished() {
        if (scrollerListener != null) scrollerListener.onScrollFinished();
    }

    @Override
    public void onScrolling() {
        if (scrollerListener != null) scrollerListener.onScrolling();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Both must exist: the Scroller is created only on touch, and without a listener there is
        // no one to tell.
        if (scroller != null && scrollerListener != null) {
            if (scroller.computeScrollOffset()) {
                onScrolling();
                scrollFinished = false;
                // Requests the next frame so polling continues until the Scroller stops.
                invalidate();
            } else if (!scrollFinished) {
                scrollFinished = true;
                onScrollFinished();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (scrollerListener != null) {
            if (scroller == null) {
                scroller = new Scroller(getContext());
            }
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // Flings that are mostly horizontal are ignored.
                        if (Math.abs(velocityY) > Math.abs(velocityX)) {
                            if (velocityY > 0) {
                                // Positive velocity starts at 0 and can grow toward
                                // Integer.MAX_VALUE. Negative velocity starts at the maximum so it
                                // can fall, since values are clamped to the range 0 through
                                // Integer.MAX_VALUE.
                                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, 0, Integer.MAX_VALUE);
                            } else {
                                scroller.fling(0, Integer.MAX_VALUE, 0, (int) velocityY, 0, 0, 0, Integer.MAX_VALUE);
                            }
                            invalidate();
                        }
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            scroller.startScroll(getScrollX(), getScrollY(), (int) distanceX, (int) distanceY);
                            invalidate();
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
            }
            // Observation only; super.dispatchTouchEvent still delivers the event as usual.
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnScrollerListener(OnScrollerListener scrollerListener) {
        this.scrollerListener = scrollerListener;
    }
}
