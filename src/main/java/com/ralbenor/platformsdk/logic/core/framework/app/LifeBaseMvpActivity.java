/*
 * Abstract activity base that forwards lifecycle and back-press events to every handler held in a
 * LifeCycleList, on top of BaseMvpActivity. Each forwarding method walks the list with hasNext and
 * next, then sets position back to 0 before the next event walks it again. onResume, onPause and
 * onStop notify handlers after their super call, while onDestroy notifies them before super and
 * then empties and drops the list. The request callbacks, bindView and setStatusBar are empty
 * defaults.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpActivity2View;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleList;

/*******************************************************************************************************************
 * Description：所有MVP结合的带生命周期监听的基础Activity
 ******************************************************************************************************************/
public abstract class LifeBaseMvpActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements IBaseMvpActivity2View {

	/*************************************************************************************************
	 * TODO 打印TAG
	 ************************************************************************************************/
	public String tag = "LifeBaseMvpActivity";

	/*************************************************************************************************
	 * TODO 生命周期对象循环器
	 ************************************************************************************************/
	public LifeCycleList lifeCycleList = new LifeCycleList();
	/**
	 * The tag and lifeCycleList fields are set by their initializers before this empty constructor
	 * body runs, so handlers can be added from the first lifecycle callback on.
	 */
	public LifeBaseMvpActivity() {
	}

	@Override
	public void bindView() {

	}

	@Override
	public void setStatusBar() {
	}

	/*************************************************************************************************
	 * TODO 监听事件
	 ************************************************************************************************/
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

	/*************************************************************************************************
	 * TODO 生命周期
	 ************************************************************************************************/
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onResume() {
		// Handlers see onResume only after the activity's own resume has finished.
		super.onResume();
		//让循环器中的所有生命周期处理器调用onResume()
		while (this.lifeCycleList.hasNext()) {
			this.lifeCycleList.next().onResume();
		}

		//执行完成恢复默认值，方便下次onResume()
		this.lifeCycleList.position = 0;
	}

	/**
	 * 从屏幕消失调用
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Stop handlers run after super.onStop; the position reset below lets the onDestroy walk
		// begin at the first handler again.
		while (this.lifeCycleList.hasNext()) {
			this.lifeCycleList.next().onStop();
		}

		this.lifeCycleList.position = 0;
	}

	/**
	 * 从屏幕暂停调用
	 */
	@Override
	public void onPause() {
		super.onPause();
		while (this.lifeCycleList.hasNext()) {
			this.lifeCycleList.next().onPause();
		}

		this.lifeCycleList.position = 0;
	}

	@CallSuper
	@Override
	public void onDestroy() {

		// Handlers are told about destruction before the list is cleared and before
		// super.onDestroy runs, so they can still use the activity.
		while (this.lifeCycleList.hasNext()) {
			this.lifeCycleList.next().onDestroy();
		}

		//释放生命周期处理器循环器
		this.lifeCycleList.callbacks.clear();
		this.lifeCycleList.position = 0;
		// From here lifeCycleList is null, and every forwarding method in this class dereferences
		// it.
		this.lifeCycleList = null;

		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		// Every handler is asked, even after one returns true, and any true skips the default back
		// handling. Example: handlers returning false, true, false leave isCallSup true, so
		// super.onBackPressed is not called; all false lets it run.
		boolean isCallSup = false;
		while (this.lifeCycleList.hasNext()) {
			boolean value = this.lifeCycleList.next().onBackPressed();
			if (value) {
				isCallSup = true;
			}
		}
		this.lifeCycleList.position = 0;

		if (!isCallSup) {
			super.onBackPressed();
		}
	}
}
