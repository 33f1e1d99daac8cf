/*
 * Shows one of five placeholder states inside a FrameLayout. Every showX method funnels into
 * changeState, which on its first non-null call inflates getLayoutId() into this view and hands
 * the root to bindView. It then records the state, hides the view on SUCCESS and calls setState,
 * showState and onStateChanged in that order. Subclasses supply the layout id and override the
 * empty hooks they need. Click gating is separate: isClickEnabled and its two aliases test
 * currentState against an optional allow-list, and the stored callback is never invoked here.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 占位布局基类：首次切换状态时加载 getLayoutId() 的布局并交给子类绑定，
 * 之后每次切换状态通知子类刷新（SUCCESS 时隐藏自身）。
 */
public abstract class IPlaceHolderLayout extends FrameLayout {

    public enum State {
        LOADING, EMPTY, ERROR, FAILURE, SUCCESS
    }

    /**
     * 占位图距顶部的默认距离
     */
    public static int topMargin = (int) (100 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    /**
     * The shared default is 100 dp converted with the system density and rounded to the nearest
     * pixel, and it is read once at class load: density 2.75 gives 275 + 0.5, which casts to 275.
     * Each instance copies the value when it is constructed.
     */
    public int imageTopMargin = topMargin;

    /**
     * 当前状态（state 与 currentState 始终相同）
     */
    public State state;
    public State currentState;

    /**
     * 点击回调（callback 与 placeHolderCallback 始终相同）
     */
    public PlaceHolderCallback callback;
    public PlaceHolderCallback placeHolderCallback;

    /**
     * 布局是否已加载并绑定（四个标记始终相同）
     */
    public boolean hasLayout;
    public boolean viewInitialized;
    public boolean isLayoutReady;
    public boolean viewsBound;

    /**
     * Null allows every state, while an empty array allows none because the loop finds no match.
     * The array is kept by reference, so later edits by the caller change the outcome.
     */
    private State[] availableStateForClick;

    public IPlaceHolderLayout(Context context) {
        super(context);
    }

    public IPlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPlaceHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getLayoutId();

    public void bindView(View rootView) {
        bindViews(rootView);
    }

    public void bindViews(View rootView) {
    }

    /**
     * 状态切换后的刷新回调，子类按需覆写其一
     */
    public void setState(State state) {
    }

    public void showState(State state) {
    }

    public void onStateChanged(State state) {
    }

    public void setStateText(State state, String text) {
    }

    public void setDescription(State state, String description) {
        setStateText(state, description);
    }

    public void showLoading() {
        changeState(State.LOADING);
    }

    public void showEmpty() {
        changeState(State.EMPTY);
    }

    public void showError() {
        changeState(State.ERROR);
    }

    public void showFailure() {
        changeState(State.FAILURE);
    }

    public void showSuccess() {
        changeState(State.SUCCESS);
    }

    public void changeState(State newState) {
        if (newState == null) {
            return;
        }
        // Inflation comes before the state fields are written, so bindView still sees the previous
        // state, which is null on the first call.
        ensureLayout();
        state = newState;
        currentState = newState;
        setVisibility(newState == State.SUCCESS ? GONE : VISIBLE);
        setState(newState);
        showState(newState);
        onStateChanged(newState);
    }

    private void ensureLayout() {
        if (isLayoutReady) {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(rootView);
        // The flags are set before bindView runs, so a changeState call made from bindView returns
        // from ensureLayout at once instead of inflating a second copy.
        hasLayout = true;
        viewInitialized = true;
        isLayoutReady = true;
        viewsBound = true;
        bindView(rootView);
    }

    public void setPlaceHolderCallback(PlaceHolderCallback callback) {
        this.callback = callback;
        this.placeHolderCallback = callback;
    }

    /**
     * 设置允许响应点击的状态，未设置时所有状态都可点击
     */
    public void setAvailableStateForClick(State[] states) {
        this.availableStateForClick = states;
    }

    public boolean isClickEnabled() {
        // Before any changeState call currentState is null, so once a list is set only a null
        // entry would match, and clicks report false.
        if (availableStateForClick == null) {
            return true;
        }
        for (State s : availableStateForClick) {
            if (s == currentState) {
                return true;
            }
        }
        return false;
    }

    public boolean canHandleClick() {
        return isClickEnabled();
    }

    public boolean isStateClickable() {
        return isClickEnabled();
    }

    public void setPlaceHolderBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
