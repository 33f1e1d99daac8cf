/*
 * PresenterHelperObserver sends request outcomes here through the presenter's current mView, and
 * skips them once release has cleared it.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * MVP中View层的请求回调，reqTag为发起请求时传入的标识
 */
public interface IBaseView {

    void onSuccess(RespInfo respInfo, int reqTag);

    void onFailed(RespInfo respInfo, int reqTag);

    void onError(RespInfo respInfo, int reqTag);

    void onCancel(int reqTag);

    void onFinish(int reqTag);

    void onNetworkUnreachable(int reqTag);
}
