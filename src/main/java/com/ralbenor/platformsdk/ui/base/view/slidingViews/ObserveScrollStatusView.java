/*
 * Status view that reports when a vertical drag or fling sets off scrolling and when that motion
 * stops. Touches go to a lazily built GestureDetector, which starts a Scroller; computeScroll
 * polls it each frame, calling onScrolling while it runs and onScrollFinished once afterwards. The
 * Scroller's position is never applied to the view and is only used for timing. Nothing is tracked
 * until a listener is set.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;

public class ObserveScrollStatusView extends StatusView implements ScrollCallback, ScrollCallback.OnScrollerListener {
    public String tag = getClass().getSimpleName();
    public Scroller scroller;
    /**
     * Latch so onScrollFinished fires once per run. It starts false, so the first computeScroll
     * after the Scroller exists reports finished once even with no gesture.
     */
    public boolean scrollFinished;
    public GestureDetector gestureDetector;
    public OnScrollerListener scrollerListener;

    public ObserveScrollStatusView(Context context) {
        super(context);
    }

    public ObserveScrollStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        if (scroller != null && scrollerListener != null) {
            // invalidate schedules another draw, so computeScroll keeps polling each frame until
            // the Scroller stops.
            if (scroller.computeScrollOffset()) {
                onScrolling();
                scrollFinished = false;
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
            // Built on the first touch after a listener is set, then reused.
            if (scroller == null) {
                scroller = new Scroller(getContext());
            }
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        if (Math.abs(velocityY) > Math.abs(velocityX)) {
                            if (velocityY > 0) {
                                // Upward flings start at Integer.MAX_VALUE so that a negative
                                // velocity has room before reaching the 0 minimum.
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
                            // Starts from the current scroll offset with the Scroller's default
                            // duration.
                            scroller.startScroll(getScrollX(), getScrollY(), (int) distanceX, (int) distanceY);
                            invalidate();
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
            }
            // The detector only observes; the event still reaches children through normal
            // dispatch.
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnScrollerListener(OnScrollerListener scrollerListener) {
        this.scrollerListener = scrollerListener;
    }
}
