/*
 * Abstract fragment base that binds an optional presenter into the fragment lifecycle and wraps
 * each lifecycle callback in NBS tracing calls. In onActivityCreated it runs the subclass hooks in
 * a fixed order: initArgs, presenter binding, initView, initListener, initEvent, initData2. The
 * presenter is shared public state that a subclass assigns, directly or through setMPresenter,
 * before onActivityCreated. onDestroy calls release, then releases the presenter and clears it.
 * parseData unwraps a response payload with an unchecked cast.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class BaseMvpFragment<T extends IBasePresenter> extends Base2Fragment {

	/**
	 * 解析、初始化外部传递来的参数
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Arguments are parsed before anything else so later hooks can read them; because binding
		// follows, a presenter assigned inside initArgs is still attached.
		initArgs();
		//绑定View和RxjavaPresenter
		if(presenter != null && this instanceof IBaseView)    //延迟到此时绑定视图
			presenter.attachView((IBaseView)this);
		// attachFragment runs for any non-null presenter, while attachView above also requires the
		// fragment itself to implement IBaseView.
		if(presenter != null)
			presenter.attachFragment(this);
		// These hooks run after the presenter is bound, so initData2 can already issue presenter
		// calls; initView, initListener and initEvent default to doing nothing.
		initView();
		initListener();
		initEvent();
		initData2();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The begin and end calls bracket the super call, so the traced span covers exactly the
		// view creation done there.
		NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment", container);
		View retView = super.onCreateView(inflater, container, savedInstanceState);
		NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment");
		return retView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subclass resources are released first, while the presenter is still set; nulling the
		// field afterwards means later reads of presenter see null.
		release();
		if (presenter != null) {
			presenter.release();
			presenter = null;
		}
	}

	/**
	 * Returns null for a null respInfo; otherwise getData is cast to whatever D the caller
	 * expects, so a mismatched type shows up as a ClassCastException where the caller assigns the
	 * result.
	 */
	public <D extends BaseResponse> D parseData(RespInfo respInfo) {
		if (respInfo == null) {
			return null;
		}
		return (D) respInfo.getData();
	}


	//初始化传递的参数
	public abstract void initArgs();
	//初始化控件（只用 initView(View) 找控件的子类不必实现）
	public void initView() {
	}
	//设置监听
	public void initListener() {
	}
	//绑定事件
	public void initEvent() {
	}
	//销毁时释放子类持有的资源
	public void release() {
	}
	//初始化数据
	public abstract void initData2();
	/**
	 * Not set by this class: it must be assigned before onActivityCreated for binding to happen,
	 * and it is null again after onDestroy.
	 */
	public T presenter;       //先延迟初始化

	/**
	 * 子类以 mPresenter 读写 presenter
	 */
	public T getMPresenter() {
		return presenter;
	}

	/**
	 * Assigning a presenter after onActivityCreated skips attachView and attachFragment, since
	 * binding happens only in that callback.
	 */
	public void setMPresenter(T presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so the creation work inside super falls within the
		// trace.
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}

	@Override
	public void onPause() {
		// The pause is reported before super.onPause runs, unlike resume and start, which are
		// bracketed around their super calls.
		NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment", this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The visibility hint is reported with the class name before the base class handles it.
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
