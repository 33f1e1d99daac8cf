/*
 * Adds touch handling to the pull-to-refresh base view so it keeps working while a refresh is in
 * progress. On each ACTION_DOWN and ACTION_MOVE, updateScrollMode sorts the view into a
 * ScrollMode. It does this from whether the content can be pulled, whether a refresh is running,
 * and how far the view is scrolled compared with the header size. onInterceptTouchEvent and
 * onTouchEvent then branch on that mode. They either claim the gesture, move the header through
 * pullEvent, or re-dispatch the event as a new ACTION_DOWN so children can take over. pullEvent
 * turns finger travel into a header offset, reports progress to the layouts and an optional
 * IOnPullListener, and moves the state between PULL_TO_REFRESH and RELEASE_TO_REFRESH. Most
 * methods first call PatchProxy.proxy and return its result when isSupported is true.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

public abstract class PullToRefreshBaseFix<T extends View> extends PullToRefreshBase<T> {

    /**
     * Passed to each PatchProxy.proxy call in this class. When the returned PatchProxyResult has
     * isSupported set, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uses the runtime class, so log lines name the concrete subclass rather than this abstract
     * one.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Optional listener. onReset and pullEvent check it for null before each callback, so setting
     * null simply stops notifications.
     */
    public IOnPullListener pullListener;

    /**
     * Starts as null and is overwritten by updateScrollMode. Only the release branch of
     * onInterceptTouchEvent and pullEvent check it for null before switching on it.
     */
    public ScrollMode scrollMode;

    /**
     * The scroll offset captured on ACTION_DOWN. In HEADER_SHOW and HEADER_FULLY_SHOW, pullEvent
     * adds the new drag distance to it, so the header moves on from where it was rather than
     * jumping.
     */
    public int downScrollY = 0;
    /**
     * The wall-clock time of the last ACTION_DOWN seen by onInterceptTouchEvent. On release it is
     * compared with the current time to tell a quick tap from a held touch.
     */
    public long downTime = 0;

    /**
     * progressValue is the absolute pull offset divided by the header or footer size. For example,
     * a 60 px offset against a 120 px header gives 0.5. Values above 1 occur once the pull passes
     * the layout size.
     */
    public interface IOnPullListener {
        void onHeaderPull(float progressValue);
        void onFooterPull(float progressValue);
        void onPullReset();
    }

    public PullToRefreshBaseFix(Context context) {
        super(context);
    }

    public PullToRefreshBaseFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the four basic actions get names; anything else becomes its raw number. Because
     * getAction keeps the pointer index bits, ACTION_POINTER_DOWN for pointer 1 prints as 261 (5
     * plus 1 shifted left by 8).
     */
    public final String actionToString(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12450, new Class[]{MotionEvent.class}, String.class);
        if(proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                return "ACTION_DOWN";
            }
            case MotionEvent.ACTION_UP: {
                return "ACTION_UP";
            }
            case MotionEvent.ACTION_CANCEL: {
                return "ACTION_CANCEL";
            }
            case MotionEvent.ACTION_MOVE: {
                return "ACTION_MOVE";
            }
            default: {
                return String.valueOf(event.getAction());
            }
        }
    }

    /**
     * Both tests are needed. isShown covers visibility up the view tree, and a negative scrollY
     * means the content is shifted down so the header is revealed. For example, scrollY -40 with a
     * visible header gives true, and scrollY 0 gives false.
     */
    public final boolean isHeaderShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12451, new Class[0], Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // 1.headerLayout在显示
        // 2.View滚动距离小于 0
        return headerLayout.isShown() && getScrollY() < 0;
    }

    /**
     * updateScrollMode returns HEADER_NOT_REFRESHING whenever no refresh is running. It returns
     * HEADER_FULLY_HIDE when refreshing while the content can still be pulled from the start. The
     * other three values are chosen only while refreshing, by scroll distance.
     */
    public enum ScrollMode {
        HEADER_HIDE, // 刷新中且Header未显示
        HEADER_FULLY_HIDE, // 刷新中且可以下拉
        HEADER_SHOW, // 刷新中且Header部分显示(滚动距离小于0)
        HEADER_FULLY_SHOW, // 刷新中且滚动距离绝对值不小于Header尺寸
        HEADER_NOT_REFRESHING, // 未在刷新
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * The order of the checks decides the result. isReadyForPullStart is tested first, so content
     * sitting at its start maps to HEADER_FULLY_HIDE or HEADER_NOT_REFRESHING whatever the scroll
     * offset. Only when the start cannot be pulled does the scroll distance matter. With a 120 px
     * header, scrollY -130 gives HEADER_FULLY_SHOW, -50 with the header shown gives HEADER_SHOW,
     * and 0 gives HEADER_HIDE.
     */
    public final void updateScrollMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12458, new Class[0], Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        // Kept only so the log line can show the change from the previous mode.
        final ScrollMode lastMode = scrollMode;
        if (isReadyForPullStart()) {
            // 可以下拉
            if (this.isRefreshing()) {
                scrollMode = ScrollMode.HEADER_FULLY_HIDE;
            } else {
                scrollMode = ScrollMode.HEADER_NOT_REFRESHING;
            }
        } else if (this.isRefreshing()) {
            // 正在刷新
            PatchProxyResult headerShowResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12452, new Class[0], Boolean.TYPE);
            boolean isHeaderShow;
            if(headerShowResult.isSupported) {
                isHeaderShow = (boolean) headerShowResult.result;
            } else {
                isHeaderShow = Math.abs(getScrollY()) >= getHeaderSize();
            }
            if (isHeaderShow) { // Header完整显示
                scrollMode = ScrollMode.HEADER_FULLY_SHOW;
            } else if (isHeaderShown()) {
                // header显示
                scrollMode = ScrollMode.HEADER_SHOW;
            } else {
                scrollMode = ScrollMode.HEADER_HIDE;
            }
        } else {
            scrollMode = ScrollMode.HEADER_NOT_REFRESHING;
        }
        ZLog.log(tag + " -> updateScrollMode" + " lastMode:" + lastMode + " newMode:" + scrollMode);
    }

    /**
     * For a move toward the start while the content can be pulled, this clears any
     * disallow-intercept request before normal dispatch. That lets this view's
     * onInterceptTouchEvent run again even if a child had blocked it. The request also goes up to
     * the parents.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12454, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The difference is taken from the last recorded motion point. Those fields are set by the
        // intercept and touch handlers, not here.
        final float currentMotionY = event.getY();
        final float currentMotionX = event.getX();
        final float diff;
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL: {
                diff = currentMotionX - lastMotionX;
                break;
            }
            case VERTICAL:
            default: {
                diff = currentMotionY - lastMotionY;
            }
        }
        if (MotionEvent.ACTION_MOVE == event.getAction() && diff > 0) {
            if (isReadyForPullStart()) {
                // 有下拉空间
                // 预期没有父控件截断滑动事件
                requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only delegates, so the call can be redirected through PatchProxy.
     */
    @Override
    public void refreshLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12463, new Class[0], Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        super.refreshLayout();
    }

    /**
     * Returning true takes the gesture from the children: they get a cancel, and later events go
     * to onTouchEvent. Returning false leaves the event with the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12455, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ZLog.log(tag + " ------------------------------ onInterceptTouchEvent: " + actionToString(event) + " "
                + isBeingDragged + " " + scrollMode + " " + isRefreshing() + " " + getScrollY());
        if (!isPullToRefreshEnabled()) {
            // 不允许拉动
            return false;
        }
        final int action = event.getAction();
        // On release, returning true turns the child's touch into a cancel, which suppresses a
        // click. With a null mode, and with HEADER_FULLY_HIDE, HEADER_SHOW or HEADER_FULLY_SHOW, a
        // move of at least 10 px on either axis or a hold of at least 100 ms intercepts.
        // HEADER_HIDE never intercepts. HEADER_NOT_REFRESHING intercepts only if the touch lasted
        // more than 200 ms.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // 离开屏幕：重置拖动状态
            isBeingDragged = false;
            if(scrollMode == null) {
                return Math.abs(initialMotionX - event.getX()) >= 10 || Math.abs(initialMotionY - event.getY()) >= 10 || System.currentTimeMillis() - downTime >= 100;
            }
            switch (scrollMode) {
                case HEADER_HIDE:
                    return false;
                case HEADER_NOT_REFRESHING:
                    return System.currentTimeMillis() - downTime > 200;
            }
            return Math.abs(initialMotionX - event.getX()) >= 10 || Math.abs(initialMotionY - event.getY()) >= 10 || System.currentTimeMillis() - downTime >= 100;
        }

        // Once a drag has started, every later non-down event is taken without re-checking.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            // 手指按下后 -> 拖拽事件
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // 更新浏览模式
                updateScrollMode();
                // While refreshing with scrolling disabled, every move is swallowed, so children
                // cannot scroll.
                if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                    // 未允许边加载边滚动且在刷新状态时
                    return true;
                }
                final float currentMotionY = event.getY();
                final float currentMotionX = event.getX();
                final float diff, oppositeDiff, absDiff;
                switch (getPullToRefreshScrollDirection()) {
                    case HORIZONTAL: {
                        diff = currentMotionX - lastMotionX;
                        oppositeDiff = currentMotionY - lastMotionY;
                        break;
                    }
                    case VERTICAL:
                    default: {
                        diff = currentMotionY - lastMotionY;
                        oppositeDiff = currentMotionX - lastMotionX;
                    }
                }
                absDiff = Math.abs(diff);
                final boolean isMainDirection;
                // The move counts as main-direction only when strictly larger, so an exact
                // diagonal move counts as cross-direction.
                if (absDiff > Math.abs(oppositeDiff)) {
                    isMainDirection = true;
                } else {
                    isMainDirection = false;
                }

                // HEADER_HIDE and any other mode fall to the default and return false, so the
                // child keeps scrolling. Only HEADER_NOT_REFRESHING goes on to the drag-start test
                // below.
                switch (scrollMode) {
                    // During a refresh with room to pull, only moves toward the start (diff >= 0)
                    // are intercepted. The last point is reset each time so the next diff is
                    // incremental. isBeingDragged stays false, so each move is judged again.
                    case HEADER_FULLY_HIDE: {
                        if (filterTouchEvents && !isMainDirection) {
                            return false;
                        }
                        ZLog.logFormat("%s -> onInterceptTouchEvent ACTION_MOVE \u5237\u65b0\u65f6\u624b\u6307\u4e0a\u6ed1 %f", tag, diff);
                        lastMotionY = currentMotionY;
                        lastMotionX = currentMotionX;
                        isBeingDragged = false;
                        return diff >= 0;
                    }
                    // With the header partly or fully out, the view takes any main-direction move,
                    // or every move when filtering is off.
                    case HEADER_SHOW:
                    case HEADER_FULLY_SHOW:{
                        // 需要防止快速滚动
                        return !filterTouchEvents || isMainDirection;
                    }
                    case HEADER_NOT_REFRESHING: {
                        break;
                    }
                    default:
                        return false;
                }
                // Only the HEADER_NOT_REFRESHING path gets here. If neither end can be pulled, the
                // event stays with the children.
                if (!isReadyForPull()) {
                    ZLog.logFormat("%s -> onInterceptTouchEvent: D1", tag);
                    return false;
                }

                // lastMotion is not moved on rejected moves, so diff builds up from the down
                // point. With touchSlop 8 and 3 px per event, the third move (9 px) starts the
                // drag.
                if (absDiff > touchSlop && (!filterTouchEvents || isMainDirection)) {
                    // 至少距离起点touchslop && 不需要排除非主方向操作|| 主方向拖拽事件
                    if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                        // 允许下拉刷新且可以下拉
                        lastMotionY = initialMotionY = event.getY();
                        lastMotionX = initialMotionX = event.getX();
                        isBeingDragged = true;
                        // In BOTH mode, currentMode is narrowed to the side actually being pulled,
                        // and pullEvent and setRefreshingInternal branch on that.
                        if (mode == Mode.BOTH) {
                            currentMode = Mode.PULL_FROM_START;
                            ZLog.logFormat("%s -> onInterceptTouchEvent: mCurrentMode = Mode.PULL_FROM_START", tag);
                        }
                        ZLog.logFormat("%s -> onInterceptTouchEvent: C1", tag);
                    } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                        // 加载更多判断
                        lastMotionY = initialMotionY = event.getY();
                        // Mirrors the header branch: an upward move of at least 1 px while the end
                        // can be pulled starts a footer drag from the current point.
                        lastMotionX = initialMotionX = event.getX();
                        isBeingDragged = true;
                        if (mode == Mode.BOTH) {
                            currentMode = Mode.PULL_FROM_END;
                            ZLog.logFormat("%s -> onInterceptTouchEvent: mCurrentMode = Mode.PULL_FROM_END", tag);
                        }
                        ZLog.logFormat("%s -> onInterceptTouchEvent: C2", tag);
                    }
                }
            }
            break;
            // Records the start point, scroll offset, time and mode for later moves and the
            // release check. It leaves isBeingDragged false so the down still reaches the
            // children.
            case MotionEvent.ACTION_DOWN: {
                lastMotionY = initialMotionY = event.getY();
                lastMotionX = initialMotionX = event.getX();
                downScrollY = getScrollY();
                isBeingDragged = false;
                updateScrollMode();
                downTime = System.currentTimeMillis();
            }
            break;
        }

        return isBeingDragged;
    }

    /**
     * Receives events after this view intercepted them, or when no child consumed them. Every
     * release path except HEADER_HIDE and the no-drag case returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12456, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ZLog.log(tag + " -> ------------------------------ onTouchEvent: " + actionToString(event) + " "
                + isBeingDragged + " " + scrollMode + " " + isRefreshing() + " " + getScrollY());
        if (!isPullToRefreshEnabled()) {
            ZLog.log(tag + " -> onTouchEvent: !isPullToRefreshEnabled()");
            return false;
        }

        // Consumes every event while refreshing with scrolling disabled, matching the intercept
        // rule, so the gesture does nothing.
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            // 刷新时不允许滚动
            ZLog.log(tag + " -> onTouchEvent: !mScrollingWhileRefreshingEnabled && isRefreshing()");
            return true;
        }

        // A down touching a screen edge is rejected, so this view gets no further events of that
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            // 触摸到屏幕边缘的按下事件不处理
            ZLog.log(tag + " -> onTouchEvent: event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0");
            return false;
        }

        // 判断拉动和手指移动
        final float currentMotionY = event.getY();
        final float currentMotionX = event.getX();
        // The last point is updated before the diff is computed. The diff is the total travel
        // since initialMotion, which is reset when a drag starts. For example, an initial Y of 300
        // and a current Y of 420 give 120.
        this.lastMotionY = currentMotionY;
        this.lastMotionX = currentMotionX;
        final float diff;
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL: {
                diff = lastMotionX - initialMotionX;
                break;
            }
            case VERTICAL:
            default: {
                diff = lastMotionY - initialMotionY;
            }
        }
        final float absDiff = Math.abs(diff);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ZLog.log(tag + " -> onTouchEvent: ACTION_DOWN " + isReadyForPull());
                // Returning true here keeps the following moves coming to this view. That happens
                // only when not refreshing and an end can be pulled.
                if (scrollMode != ScrollMode.HEADER_NOT_REFRESHING || !isReadyForPull()) {
                    // 仅在未刷新且可以拉动时处理
                    return false;
                }
                ZLog.log(tag + " -> onTouchEvent: isReadyForPull()");
                lastMotionY = initialMotionY = event.getY();
                lastMotionX = initialMotionX = event.getX();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // 更新浏览状态
                updateScrollMode();
                ZLog.log(tag + " -> onTouchEvent ACTION_MOVE: " + isBeingDragged + " " + scrollMode);
                switch (scrollMode) {
                    case HEADER_HIDE: {
                        // 在此状态下重新派发事件
                        ZLog.log(tag + " -> onTouchEvent ACTION_MOVE HEADER_HIDE re-dispatch");
                        // Rewrites this same event as ACTION_DOWN and dispatches it at once.
                        // Children then see a fresh gesture from the current point, and that
                        // dispatch's result is returned.
                        event.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(event);
                    }
                    case HEADER_FULLY_HIDE: {
                        // Moves the header only for downward travel. It then re-dispatches a copy
                        // as a down on a later loop pass, so children can pick up the gesture.
                        if (diff > 0) {
                            // 下拉时继续拉动
                            pullEvent();
                        }
                        ZLog.log(tag + " -> onTouchEvent ACTION_MOVE HEADER_FULLY_HIDE re-dispatch");
                        // 拷贝事件对象 作为按下事件重新派发
                        final MotionEvent copy = MotionEvent.obtain(event);
                        post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12466, new Class[0], Void.TYPE);
                                if(proxyResult.isSupported) {
                                    return;
                                }
                                copy.setAction(MotionEvent.ACTION_DOWN);
                                dispatchTouchEvent(copy);
                            }
                        });
                        return true;
                    }
                    case HEADER_SHOW:{
                        // While the header is still visible, the move drags it. Once it is gone,
                        // the view snaps to 0 and hands the gesture to the children as a new down.
                        if (isHeaderShown()) {
                            pullEvent();
                            return true;
                        }
                        ZLog.logFormat(tag, "onTouchEvent ACTION_MOVE HEADER_FULLY_SHOW-INVISIBLE");
                        // 手动调整为不显示Header
                        scrollTo(0, 0);
                        // 拷贝事件对象 作为按下事件重新派发
                        final MotionEvent copy = MotionEvent.obtain(event);
                        post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12467, new Class[0], Void.TYPE);
                                if(proxyResult.isSupported) {
                                    return;
                                }
                                copy.setAction(MotionEvent.ACTION_DOWN);
                                dispatchTouchEvent(copy);
                            }
                        });
                        return true;
                    }
                    case HEADER_FULLY_SHOW: {
                        // With the header fully out, only upward or zero travel moves it. The copy
                        // is then re-dispatched as a down so content scrolling can resume.
                        if (diff <= 0) {
                            pullEvent();
                        }
                        ZLog.logFormat(tag, "onTouchEvent ACTION_MOVE HEADER_FULLY_SHOW re-dispatch");
                        // 拷贝事件对象 作为按下事件重新派发
                        final MotionEvent copy = MotionEvent.obtain(event);
                        post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12468, new Class[0], Void.TYPE);
                                if(proxyResult.isSupported) {
                                    return;
                                }
                                copy.setAction(MotionEvent.ACTION_DOWN);
                                dispatchTouchEvent(copy);
                            }
                        });
                        return true;
                    }
                    case HEADER_NOT_REFRESHING: {
                        // 未刷新时按拖拽状态处理
                        break;
                    }
                }
                // In HEADER_NOT_REFRESHING, an upward drag with the header hidden is handed back
                // as a down so the content scrolls. Any other drag moves the header. Without a
                // drag the event is not consumed.
                if (isBeingDragged) {
                    if (!isHeaderShown() && diff < 0) {
                        // 上滑且Header未显示 作为按下事件重新派发
                        final MotionEvent copy = MotionEvent.obtain(event);
                        copy.setAction(MotionEvent.ACTION_DOWN);
                        post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12465, new Class[0], Void.TYPE);
                                if(proxyResult.isSupported) {
                                    return;
                                }
                                dispatchTouchEvent(copy);
                            }
                        });
                        return true;
                    }
                    pullEvent();
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 更新滚动状态
                updateScrollMode();
                ZLog.log(tag + " -> onTouchEvent UP_CANCEL: " + isBeingDragged + " " + scrollMode);
                switch (scrollMode) {
                    case HEADER_HIDE: {
                        return false;
                    }
                    case HEADER_FULLY_HIDE: {
                        // Snaps the header open only when pulled down by more than its size. With
                        // a 120 px header, diff 150 snaps to -120, while diff 100 leaves the
                        // offset as it is and still consumes the event.
                        if (absDiff > getHeaderSize() && diff > 0) {
                            // 向下滑动超过头部尺寸
                            smoothScrollTo(-getHeaderSize());
                        }
                        return true;
                    }
                    case HEADER_FULLY_SHOW: {
                        // Unlike the other two modes, any downward travel snaps the header fully
                        // open here, with no distance threshold.
                        if (diff > 0) {
                            smoothScrollTo(-getHeaderSize());
                        }
                        return true;
                    }
                    case HEADER_SHOW: {
                        if (absDiff > getHeaderSize() && diff > 0) {
                            smoothScrollTo(-getHeaderSize());
                        }
                        return true;
                    }
                    case HEADER_NOT_REFRESHING: {
                        break;
                    }
                }

                // 处于拉动状态
                if (isBeingDragged) {
                    // Ends the drag. RELEASE_TO_REFRESH with a listener starts a refresh. An
                    // already running refresh holds the header open. Anything else resets the
                    // state.
                    ZLog.log(tag + " -> onTouchEvent UP_CANCEL B");
                    isBeingDragged = false;
                    // A refresh starts only if at least one of the two refresh listeners is set.
                    // Otherwise the release falls to the later branches.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setStateInternal(State.REFRESHING, true);
                        ZLog.log(tag + " -> onTouchEvent UP_CANCEL C");
                        return true;
                    }
                    if (isRefreshing()) {
                        smoothScrollTo(-getHeaderSize());
                        ZLog.log(tag + " -> onTouchEvent UP_CANCEL D");
                        return true;
                    }
                    setStateInternal(State.RESET);
                    ZLog.log(tag + " -> onTouchEvent UP_CANCEL E");
                    return true;
                }

                // No drag and not refreshing: scroll back to rest and leave the event unconsumed.
                smoothScrollTo(0);
                // 上述条件均不满足
                return false;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Puts the visible loading layouts into their refreshing look first. With doScroll and
     * showViewWhileRefreshing, it calls the refresh listener and then scrolls the loading layout
     * into view. With doScroll alone, it scrolls to 0. Without doScroll, it only calls the
     * listener.
     */
    @Override
    public void setRefreshingInternal(boolean doScroll) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(doScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12461, new Class[]{Boolean.TYPE}, Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            if (showViewWhileRefreshing) {
                // Both callbacks are empty, so nothing waits for the scroll to end. The refresh
                // listener is called before the scroll starts.
                OnSmoothScrollFinishedListener scrollFinishedListener = new OnSmoothScrollFinishedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSmoothScrollFinished() {
                        // 无需处理
                    }

                    @Override
                    public void onSmoothScrollCanceled() {
                        // 无需处理
                    }
                };
                callRefreshListener();
                // MANUAL_REFRESH_ONLY and PULL_FROM_END reveal the footer with a positive offset.
                // PULL_FROM_START and any other mode reveal the header with a negative offset.
                switch (currentMode) {
                    case MANUAL_REFRESH_ONLY:
                    case PULL_FROM_END:
                        smoothScrollTo(getFooterSize(), scrollFinishedListener);
                        break;
                    case PULL_FROM_START:
                    default:
                        smoothScrollTo(-getHeaderSize(), scrollFinishedListener);
                        break;
                }
            } else {
                smoothScrollTo(0);
            }
        } else {
            callRefreshListener();
        }
    }

    /**
     * Delegates unchanged and logs the flag. dispatchTouchEvent calls this with false to re-enable
     * interception.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12453, new Class[]{Boolean.TYPE}, Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        ZLog.logFormat("%s -> requestDisallowInterceptTouchEvent %s", tag, disallowIntercept);
    }

    /**
     * Clears the drag, marks a reset as pending, resets both loading layouts and notifies the pull
     * listener. Every path then ends in smoothScrollTo(0). After a refreshing-type state,
     * updateScrollMode runs first so scrollMode reflects the offset before the return.
     */
    @Override
    public void onReset() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12462, new Class[0], Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        ZLog.log(tag + " -> --------------- onReset ---------------");
        isBeingDragged = false;
        resetPending = true;

        headerLayout.reset();
        footerLayout.reset();

        if (pullListener != null) {
            pullListener.onPullReset();
        }
        // Any of these three states counts as coming from a refresh. Only then is the mode
        // recomputed before scrolling back.
        boolean isLastStateRefreshing = lastState == State.REFRESHING
                || lastState == State.MANUAL_REFRESHING
                || lastState == State.FINISH_REFRESH;
        if (isLastStateRefreshing) {
            ZLog.log(tag + " -> --------------- onReset " + "isLastStateRefreshing" + " ---------------");
            updateScrollMode();
            switch (scrollMode) {
                case HEADER_HIDE: {
                    // 重置header
                    // fallthrough
                }
                case HEADER_FULLY_SHOW:
                case HEADER_SHOW:
                case HEADER_NOT_REFRESHING:{
                    smoothScrollTo(0);
                    return;
                }
                case HEADER_FULLY_HIDE: {
                    // fallthrough
                }
                default:{
                    break;
                }
            }
            smoothScrollTo(0);
        } else {
            smoothScrollTo(0);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnPullListener(IOnPullListener pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * Converts finger travel since initialMotion into a header offset at half the finger distance.
     * For example, an initial Y of 300 and a last Y of 420 give round(-120 / 2) = -60, which shows
     * 60 px of header.
     */
    @Override
    public void pullEvent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12457, new Class[0], Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        final float initialMotionValue, lastMotionValue;
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                initialMotionValue = initialMotionX;
                lastMotionValue = lastMotionX;
                break;
            case VERTICAL:
            default:
                initialMotionValue = initialMotionY;
                lastMotionValue = lastMotionY;
                break;
        }

        // 拉动距离按一半计算
        int newScrollValue, itemDimension;
        switch (currentMode) {
            case PULL_FROM_END:
                // From the end, the value is clamped to zero or more, so dragging the wrong way
                // cannot reveal the header.
                newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / 2f);
                itemDimension = getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                newScrollValue = Math.round((initialMotionValue
                        - lastMotionValue) / 2f);
                itemDimension = getHeaderSize();
                break;
        }
        // The applied offset depends on the mode. HEADER_FULLY_HIDE pins it to -1. HEADER_SHOW and
        // HEADER_FULLY_SHOW add to downScrollY, capped at 0: downScrollY -120 plus 30 gives -90,
        // and plus 150 gives 0. HEADER_NOT_REFRESHING caps the value at 0. A null mode uses the
        // raw value.
        int concernValue = newScrollValue;
        if(scrollMode != null) {
            switch (scrollMode) {
                case HEADER_FULLY_HIDE: {
                    concernValue = -1;
                    break;
                }
                case HEADER_FULLY_SHOW:
                case HEADER_SHOW: {
                    ZLog.log(tag + " -> pullEvent HEADER_FULLY_SHOW or HEADER_SHOW " + downScrollY);

                    concernValue = downScrollY + newScrollValue;
                    if (concernValue > 0) {
                        concernValue = 0;
                    }
                    break;
                }
                case HEADER_NOT_REFRESHING:{
                    concernValue = newScrollValue > 0 ? 0 : newScrollValue;
                    break;
                }
                default: {
                    concernValue = newScrollValue;
                    break;
                }
            }
        }

        // Only the scroll uses the adjusted value. Progress and the state thresholds below still
        // use the raw newScrollValue.
        setHeaderScroll(concernValue);
        ZLog.log(tag + " -> pullEvent newScrollValue:" + newScrollValue + " itemDimension:" + itemDimension + " concern:" + concernValue);

        // Zero travel, or a refresh already running, leaves the progress and state untouched.
        if (newScrollValue != 0) {
            if (!isRefreshing()) {
                // Progress is the offset relative to the active layout size. For example, a -60
                // offset on a 120 px header gives 0.5.
                float scale = Math.abs(newScrollValue) / (float) itemDimension;
                switch (currentMode) {
                    case PULL_FROM_END:
                        footerLayout.onPull(scale);
                        if (pullListener != null) {
                            pullListener.onFooterPull(scale);
                        }
                        break;
                    case PULL_FROM_START:
                    default:
                        headerLayout.onPull(scale);
                        if (pullListener != null) {
                            pullListener.onHeaderPull(scale);
                        }
                        break;
                }

                // Up to and including the layout size the state is PULL_TO_REFRESH, and beyond it
                // RELEASE_TO_REFRESH, but only from PULL_TO_REFRESH. With a 120 px header, -100
                // gives PULL_TO_REFRESH and -130 gives RELEASE_TO_REFRESH.
                if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                    setStateInternal(State.PULL_TO_REFRESH);
                } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                    setStateInternal(State.RELEASE_TO_REFRESH);
                }
            }
        }
    }

    /**
     * Passes the state and optional flags straight to the base class. onTouchEvent passes true
     * when entering REFRESHING on release.
     */
    @Override
    public void setStateInternal(State state, boolean... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state, params}, this, changeQuickRedirect, false, 12459, new Class[]{State.class, boolean[].class}, Void.TYPE);
        if(proxyResult.isSupported) {
            return;
        }
        super.setStateInternal(state, params);
    }
}
