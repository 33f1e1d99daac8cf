/*
 * Sends BaseObserver callbacks to whatever view the presenter holds when each callback fires, and
 * drives the page's loading box from onStart to onFinish. The loading box appears only when
 * showProgress is set and the view, or a fragment view's activity, is a Base2Activity.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;

/**
 * 把BaseObserver的结果转给Presenter当前绑定的视图：业务成功走onSuccess，业务失败走onFailed，
 * 请求异常走onError，无网络走onNetworkUnreachable，最后onFinish。
 */
public class PresenterHelperObserver extends BaseObserver<BaseResponse> {
    public PresenterHelper presenter;
    /**
     * 失败时是否toast提示服务端返回的信息
     */
    public boolean showToast = true;
    /**
     * 请求期间是否显示页面的加载框
     */
    public boolean showProgress = true;
    public boolean needSeq = false;

    public PresenterHelperObserver(PresenterHelper presenter, Context context, int reqTag) {
        super(context, reqTag);
        this.presenter = presenter;
    }

    /**
     * 请求在RequestMgr中的id，可用于取消或查询请求
     */
    public int getValidLoadType() {
        return requestId;
    }

    /**
     * Returns the same value as getValidLoadType.
     */
    public int getResult() {
        return requestId;
    }

    /**
     * Returns this so the call can chain after createObserver. Set it before subscribing: onStart
     * reads showProgress, and onFinish reads it again, so changing it during a request can leave
     * the box shown.
     */
    public PresenterHelperObserver setShowLoading(boolean showLoading) {
        this.showProgress = showLoading;
        return this;
    }

    public IBaseView getView() {
        return presenter == null ? null : presenter.mView;
    }

    private Base2Activity getLoadingActivity() {
        Object view = getView();
        if (view instanceof Fragment) {
            // A fragment view is mapped to its host activity; a detached fragment yields null, and
            // then no loading box is shown.
            view = ((Fragment) view).getActivity();
        }
        return view instanceof Base2Activity ? (Base2Activity) view : null;
    }

    @Override
    public void onStart(int reqTag) {
        Base2Activity activity = getLoadingActivity();
        if (showProgress && activity != null) {
            activity.showLoadingProgress();
        }
    }

    @Override
    public void onSuccess(RespInfo<BaseResponse> result, int reqTag) {
        IBaseView view = getView();
        // If release has cleared the view, the result is dropped with no toast.
        if (view == null) {
            return;
        }
        // When isSuccess is false the result goes to onFailed after the toast; onError is used
        // only by onRequestFailed.
        if (result.isSuccess()) {
            view.onSuccess(result, reqTag);
        } else {
            showToast(result);
            view.onFailed(result, reqTag);
        }
    }

    @Override
    public void onRequestFailed(RespInfo<BaseResponse> respInfo, int reqTag) {
        // Unlike onSuccess, this path shows the toast even when the view has already been
        // released.
        showToast(respInfo);
        IBaseView view = getView();
        if (view != null) {
            view.onError(respInfo, reqTag);
        }
    }

    @Override
    public void onNetworkUnavailable(int reqTag) {
        // showToast also controls the base class's no-network handling; the view is told in either
        // case.
        if (showToast) {
            super.onNetworkUnavailable(reqTag);
        }
        IBaseView view = getView();
        if (view != null) {
            view.onNetworkUnreachable(reqTag);
        }
    }

    @Override
    public void onFinish(int reqTag) {
        Base2Activity activity = getLoadingActivity();
        // If the view was released since onStart, getLoadingActivity returns null here and
        // hideLoadingProgress is not called.
        if (showProgress && activity != null) {
            activity.hideLoadingProgress();
        }
        IBaseView view = getView();
        if (view != null) {
            view.onFinish(reqTag);
        }
    }

    private void showToast(RespInfo<BaseResponse> respInfo) {
        // Nothing is shown when toasts are off, the context or result is null, or the business
        // message is null or empty.
        if (showToast && context != null && respInfo != null && !TextUtils.isEmpty(respInfo.getBusinessMsg())) {
            Toast.makeText(context, respInfo.getBusinessMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
