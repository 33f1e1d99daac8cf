/*
 * Abstract fragment base that fills in empty defaults for the IBaseMvpFragment2View contract on
 * top of BaseMvpFragment, so subclasses override only what they need. Every view and request
 * callback here does nothing; @CallSuper marks the overrides whose super call subclasses must
 * keep.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.view.View;

import androidx.annotation.CallSuper;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpFragment2View;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

public abstract class BaseMvpFragment2<T extends IBasePresenter> extends BaseMvpFragment<T> implements IBaseMvpFragment2View {

	@Override
	@CallSuper
	public void initView() {
	}

	@Override
	public void initView(View rootView) {
	}

	@Override
	@CallSuper
	public void initData2() {
	}

	@Override
	public int getLayoutId() {
		// Both view sources default to nothing: layout id 0 here and a null custom view below.
		return 0;
	}

	@Override
	public View createCustomView() {
		return null;
	}

	/**
	 * The requestId argument lets an override tell which of several requests a callback belongs
	 * to.
	 */
	@Override
	@CallSuper
	public void onSuccess(RespInfo respInfo, int requestId) {
	}

	@Override
	@CallSuper
	public void onFailed(RespInfo respInfo, int requestId) {
	}

	@Override
	@CallSuper
	public void onError(RespInfo respInfo, int requestId) {
	}

	@Override
	@CallSuper
	public void onCancel(int requestId) {

	}

	@Override
	@CallSuper
	public void onFinish(int requestId) {

	}

	@Override
	@CallSuper
	public void onNetworkUnreachable(int requestId) {

	}
}
