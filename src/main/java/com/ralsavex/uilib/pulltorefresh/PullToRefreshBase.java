/*
 * Pull-to-refresh base layout. The value passed to setHeaderScroll is the scroll offset: negative
 * values reveal the header and positive values reveal the footer. Both are clamped to half the
 * view's size on the pull axis. pullEvent converts finger travel into scroll and moves the state
 * from PULL_TO_REFRESH to RELEASE_TO_REFRESH. setStateInternal tells the loading layouts and, on
 * refresh, the listener. SmoothScrollRunnable animates the scroll back or to a loading layout, and
 * only one runs at a time.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 下拉刷新控件基类：头部、可刷新的内容视图、底部依次排列，头部与底部用负的内边距藏起来，
 * 通过滚动本控件把它们拉出。状态变化由 setStateInternal 分发，松手刷新时回调 OnRefreshListener。
 * 触摸处理由子类（PullToRefreshBaseFix）实现。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * 不允许下拉刷新
         */
        DISABLED,
        /**
         * 从顶部（左侧）下拉
         */
        PULL_FROM_START,
        /**
         * 从底部（右侧）上拉
         */
        PULL_FROM_END,
        /**
         * 两端都可以
         */
        BOTH,
        /**
         * 只能代码触发刷新
         */
        MANUAL_REFRESH_ONLY;

        /**
         * DISABLED and MANUAL_REFRESH_ONLY refuse finger pulls; the other modes allow them.
         */
        public boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            // MANUAL_REFRESH_ONLY also gets a footer, which is where a manual refresh scrolls to.
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 手指移动距离与控件滚动距离之比
     */
    public static final float FRICTION = 2.0f;
    /**
     * Default length of smoothScrollTo when no duration is given.
     */
    public static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public int touchSlop;
    /**
     * pullEvent reads these positions along the pull axis, so touch handling must update them
     * before calling it.
     */
    public float lastMotionX, lastMotionY;
    public float initialMotionX, initialMotionY;
    public boolean isBeingDragged = false;
    public State state = State.RESET;
    public State lastState = State.RESET;
    public Mode mode = Mode.PULL_FROM_START;
    /**
     * Which end the current pull uses; updateUIForMode derives it from mode, turning BOTH into
     * PULL_FROM_START.
     */
    public Mode currentMode;
    public T refreshableView;
    public FrameLayout refreshableViewWrapper;
    /**
     * When false, entering refresh leaves the scroll where it is instead of revealing the loading
     * layout.
     */
    public boolean showViewWhileRefreshing = true;
    public boolean scrollingWhileRefreshingEnabled = false;
    public boolean filterTouchEvents = true;
    /**
     * While true, setHeaderScroll shows or hides the loading layouts according to the scroll sign;
     * onReset turns it back on.
     */
    public boolean layoutVisibilityChangesEnabled = true;
    public boolean resetPending = false;
    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    public OnRefreshListener<T> onRefreshListener;
    public OnRefreshListener2<T> onRefreshListener2;

    private SmoothScrollRunnable currentSmoothScrollRunnable;
    private final Interpolator scrollAnimationInterpolator = new DecelerateInterpolator();

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The abstract direction is called during construction, so subclass implementations must
        // not depend on their own instance fields.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        // The refreshable view fills a wrapper, and onSizeChanged pins the wrapper to the
        // control's own size.
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index -1 appends; updateUIForMode then puts the header in front of the wrapper and the
        // footer after it.
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END);
        updateUIForMode();
    }

    public LoadingLayout createLoadingLayout(Context context, Mode mode) {
        LoadingLayout layout = new LoadingLayoutWithLottie(context, mode, getPullToRefreshScrollDirection(), null);
        // Starts invisible; setHeaderScroll reveals a layout only when the scroll moves toward it.
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract boolean isReadyForPullStart();

    public abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // Layouts are rebuilt only when the mode actually changes.
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final State getState() {
        return state;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // The two listener types are exclusive, so setting one clears the other.
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public boolean isReadyForPull() {
        // BOTH is ready when either end is; DISABLED and MANUAL_REFRESH_ONLY never are.
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    /**
     * 代码触发刷新：展示头部并回调刷新监听
     */
    public final void setRefreshing(boolean doScroll) {
        // A no-op while already refreshing, so the listener is not called twice. doScroll becomes
        // the first varargs value, which decides whether the loading layout is scrolled into view.
        if (!isRefreshing()) {
            setStateInternal(State.MANUAL_REFRESHING, doScroll);
        }
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * 刷新完成，收起头部
     */
    public final void onRefreshComplete() {
        // Only a refreshing state moves to RESET, which scrolls back to 0.
        if (isRefreshing()) {
            setStateInternal(State.RESET);
        }
    }

    public final int getHeaderSize() {
        // Uses the inner content size, not the enlarged layout height, as the distance that
        // triggers a refresh.
        return headerLayout.getContentSize();
    }

    public final int getFooterSize() {
        return footerLayout.getContentSize();
    }

    public void setStateInternal(State state, boolean... params) {
        // The previous state is kept before switching so callers can see where the change came
        // from.
        lastState = this.state;
        this.state = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                // doScroll is read from the first extra argument and defaults to false when none
                // is passed.
                setRefreshingInternal(params.length > 0 && params[0]);
                break;
            case FINISH_REFRESH:
                // Both layouts are told regardless of mode, and no scroll happens here.
                headerLayout.finishRefresh();
                footerLayout.finishRefresh();
                break;
            default:
                break;
        }
    }

    public void onPullToRefresh() {
        // Only a footer-end pull goes to the footer; every other mode, including
        // MANUAL_REFRESH_ONLY, goes to the header.
        if (currentMode == Mode.PULL_FROM_END) {
            footerLayout.pullToRefresh();
        } else {
            headerLayout.pullToRefresh();
        }
    }

    public void onReleaseToRefresh() {
        if (currentMode == Mode.PULL_FROM_END) {
            footerLayout.releaseToRefresh();
        } else {
            headerLayout.releaseToRefresh();
        }
    }

    public void setRefreshingInternal(boolean doScroll) {
        // Layouts are chosen by mode, not currentMode, so BOTH puts header and footer into
        // refreshing together.
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        // The listener is notified before the reveal scroll starts.
        callRefreshListener();
        if (doScroll && showViewWhileRefreshing) {
            // Footer-end and manual modes scroll forward by the footer size; otherwise the scroll
            // goes negative, for example to -120 for a 120 px header.
            smoothScrollTo(currentMode == Mode.PULL_FROM_END || currentMode == Mode.MANUAL_REFRESH_ONLY ? getFooterSize() : -getHeaderSize());
        }
    }

    public void onReset() {
        isBeingDragged = false;
        layoutVisibilityChangesEnabled = true;
        headerLayout.reset();
        footerLayout.reset();
        // Reaching 0 makes setHeaderScroll hide both layouts again.
        smoothScrollTo(0);
    }

    public final void callRefreshListener() {
        // OnRefreshListener takes priority; OnRefreshListener2 picks its callback from
        // currentMode.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * 按手指移动更新滚动距离与头部状态
     */
    public void pullEvent() {
        final float initialMotionValue, lastMotionValue;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            initialMotionValue = initialMotionX;
            lastMotionValue = lastMotionX;
        } else {
            initialMotionValue = initialMotionY;
            lastMotionValue = lastMotionY;
        }
        final int newScrollValue;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // Only upward travel counts for a footer pull; 300 px of travel becomes a scroll of
            // 150.
            newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
            itemDimension = getFooterSize();
        } else {
            // Only downward travel counts for a header pull; a finger moving from y 100 to y 400
            // gives round(-300 / 2) = -150.
            newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
            itemDimension = getHeaderSize();
        }
        // The scroll still follows the finger while refreshing; only progress and state changes
        // are skipped below.
        setHeaderScroll(newScrollValue);
        if (newScrollValue != 0 && !isRefreshing() && itemDimension > 0) {
            // Progress is the distance over the threshold, for example 90 / 120 = 0.75; the
            // zero-size check above prevents division by zero.
            float scale = Math.abs(newScrollValue) / (float) itemDimension;
            if (currentMode == Mode.PULL_FROM_END) {
                footerLayout.onPull(scale);
            } else {
                headerLayout.onPull(scale);
            }
            // At or under the threshold the state returns to PULL_TO_REFRESH. RELEASE_TO_REFRESH
            // is reached only from PULL_TO_REFRESH, so a pull must first be seen under the
            // threshold.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setStateInternal(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setStateInternal(State.RELEASE_TO_REFRESH);
            }
        }
    }

    public final int getMaximumPullScroll() {
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            // Half the size on the pull axis, for example 500 for a 1000 px high view; it is 0
            // before layout.
            return Math.round(getWidth() / FRICTION);
        }
        return Math.round(getHeight() / FRICTION);
    }

    /**
     * 设置滚动距离：负值露出头部，正值露出底部
     */
    public final void setHeaderScroll(int value) {
        final int maximumPullScroll = getMaximumPullScroll();
        // Clamped to plus or minus the maximum, so with a maximum of 500 a value of -700 becomes
        // -500.
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (layoutVisibilityChangesEnabled) {
            // A negative scroll shows the header without hiding the footer; only a scroll of
            // exactly 0 hides both.
            if (value < 0) {
                headerLayout.setVisibility(View.VISIBLE);
            } else if (value > 0) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
    }

    public final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, SMOOTH_SCROLL_DURATION_MS, 0, null);
    }

    public final void smoothScrollTo(int scrollValue, OnSmoothScrollFinishedListener listener) {
        smoothScrollTo(scrollValue, SMOOTH_SCROLL_DURATION_MS, 0, listener);
    }

    public final void smoothScrollTo(int newScrollValue, long duration, long delayMillis, OnSmoothScrollFinishedListener listener) {
        if (currentSmoothScrollRunnable != null) {
            // Stopping the running scroll fires its onSmoothScrollCanceled before the new scroll
            // begins.
            currentSmoothScrollRunnable.stop();
        }
        final int oldScrollValue = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
        // When already at the target no runnable is posted, and the listener hears
        // onSmoothScrollFinished synchronously.
        if (oldScrollValue != newScrollValue) {
            currentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, listener);
            if (delayMillis > 0) {
                // A positive delay postpones the first frame, but the runnable starts timing from
                // that first frame, so the full duration still plays.
                postDelayed(currentSmoothScrollRunnable, delayMillis);
            } else {
                post(currentSmoothScrollRunnable);
            }
        } else if (listener != null) {
            listener.onSmoothScrollFinished();
        }
    }

    /**
     * 按模式重新摆放头部与底部
     */
    public void updateUIForMode() {
        // Removal followed by conditional re-adding lets this run for any mode change without
        // duplicating children.
        if (this == headerLayout.getParent()) {
            removeView(headerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            // Index 0 places the header before the refreshable wrapper; the footer is appended
            // after it.
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (this == footerLayout.getParent()) {
            removeView(footerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Padding is recomputed for the new set of loading layouts before currentMode is updated.
        refreshLayout();
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    /**
     * 用负的内边距把头部和底部藏到可见区域之外
     */
    public void refreshLayout() {
        // Each loading layout is made 1.2 times the maximum pull. For a 1000 px high view that is
        // 600 px, hidden by -600 padding, while at most 500 px can be scrolled into view.
        final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        int pLeft = getPaddingLeft();
        int pTop = getPaddingTop();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            if (mode.showHeaderLoadingLayout()) {
                headerLayout.setWidth(maximumPullScroll);
                pLeft = -maximumPullScroll;
            } else {
                // An end without a loading layout gets zero padding, which replaces any padding
                // set on that side; padding across the pull axis is kept.
                pLeft = 0;
            }
            if (mode.showFooterLoadingLayout()) {
                footerLayout.setWidth(maximumPullScroll);
                pRight = -maximumPullScroll;
            } else {
                pRight = 0;
            }
        } else {
            if (mode.showHeaderLoadingLayout()) {
                headerLayout.setHeight(maximumPullScroll);
                pTop = -maximumPullScroll;
            } else {
                pTop = 0;
            }
            if (mode.showFooterLoadingLayout()) {
                footerLayout.setHeight(maximumPullScroll);
                pBottom = -maximumPullScroll;
            } else {
                pBottom = 0;
            }
        }
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The maximum pull depends on the view size, so the loading layout sizes and padding are
        // recomputed.
        refreshLayout();
        ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            // The wrapper is pinned to the exact viewport size so that, despite the negative
            // padding and enlarged loading layouts, it fills the visible area.
            lp.width = w;
        } else {
            lp.height = h;
        }
        // Posted so the changed params are applied in a fresh layout pass rather than inside the
        // one that reported the size change.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    final class SmoothScrollRunnable implements Runnable {
        /**
         * Despite the Y names, these hold the scroll along whichever axis the pull uses.
         */
        private final int scrollToY;
        private final int scrollFromY;
        private final long duration;
        private final OnSmoothScrollFinishedListener listener;
        private boolean continueRunning = true;
        /**
         * -1 means not started; the clock begins at the first run, not at posting.
         */
        private long startTime = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration, OnSmoothScrollFinishedListener listener) {
            this.scrollFromY = fromY;
            this.scrollToY = toY;
            this.duration = duration;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!continueRunning) {
                return;
            }
            if (startTime == -1) {
                startTime = SystemClock.uptimeMillis();
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            float fraction = duration <= 0 ? 1f : Math.min(1f, elapsed / (float) duration);
            // From -150 to 0 over 200 ms, at 100 ms the decelerate curve gives 0.75, so the scroll
            // is -150 - round(-112.5) = -38.
            int current = scrollFromY - Math.round((scrollFromY - scrollToY) * scrollAnimationInterpolator.getInterpolation(fraction));
            setHeaderScroll(current);
            if (fraction < 1f) {
                // Reposts about every 16 ms until the fraction reaches 1; a duration of 0 or less
                // finishes on the first run.
                postDelayed(this, 16);
            } else {
                continueRunning = false;
                if (listener != null) {
                    listener.onSmoothScrollFinished();
                }
            }
        }

        public void stop() {
            // Only a scroll still running reports onSmoothScrollCanceled, so a finished or already
            // stopped scroll stays silent.
            if (continueRunning) {
                continueRunning = false;
                removeCallbacks(this);
                if (listener != null) {
                    listener.onSmoothScrollCanceled();
                }
            }
        }
    }
}
