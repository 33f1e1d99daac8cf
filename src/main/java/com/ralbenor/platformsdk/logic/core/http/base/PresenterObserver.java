/*
 * Wraps each PresenterHelperObserver callback in runLogic, which either runs the parent's handling
 * at once on the calling thread or posts it to the main looper. Posting happens only when
 * isCallLogicOnMainThread is set and the callback arrives on another thread. All five callbacks
 * share that one path, so they follow the same threading rule.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * PresenterHelperObserver返回请求id（requestTag），isCallLogicOnMainThread为true时视图回调切到主线程执行
 */
public class PresenterObserver extends PresenterHelperObserver {
    public boolean isSpecificRequestCode = true;
    /**
     * Off by default, so callbacks run on whichever thread delivers them.
     */
    public boolean isCallLogicOnMainThread = false;

    public PresenterObserver(PresenterHelper presenter, Context context, int reqTag) {
        super(presenter, context, reqTag);
    }

    public int getRequestTag() {
        return requestId;
    }

    private void runLogic(Runnable logic) {
        // If the callback is already on the main thread, the logic runs inline instead of being
        // posted, so it completes before the callback returns.
        if (isCallLogicOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            // Posted logic runs later on the main thread, after the calling thread has already
            // returned from the callback.
            new Handler(Looper.getMainLooper()).post(logic);
        } else {
            logic.run();
        }
    }

    @Override
    public void onStart(final int reqTag) {
        runLogic(() -> PresenterObserver.super.onStart(reqTag));
    }

    @Override
    public void onSuccess(final RespInfo<BaseResponse> result, final int reqTag) {
        runLogic(() -> PresenterObserver.super.onSuccess(result, reqTag));
    }

    @Override
    public void onRequestFailed(final RespInfo<BaseResponse> respInfo, final int reqTag) {
        runLogic(() -> PresenterObserver.super.onRequestFailed(respInfo, reqTag));
    }

    @Override
    public void onNetworkUnavailable(final int reqTag) {
        runLogic(() -> PresenterObserver.super.onNetworkUnavailable(reqTag));
    }

    @Override
    public void onFinish(final int reqTag) {
        runLogic(() -> PresenterObserver.super.onFinish(reqTag));
    }
}
