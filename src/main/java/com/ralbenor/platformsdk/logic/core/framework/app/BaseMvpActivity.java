/*
 * This is the generic base for pages whose presenter type is T. Subclasses supply the layout id
 * and four hooks, and the base binds the presenter to the page only when the page itself
 * implements IBaseView. Results then arrive through the IBaseView callbacks, and getDataBean
 * unpacks their payload.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

/**
 * MVP页面的基础Activity：onCreate中依次设置布局、bindView、setStatusBar、创建并绑定Presenter、
 * initEventAndData；销毁时释放Presenter。
 */
public abstract class BaseMvpActivity<T extends IBasePresenter> extends Base2Activity {
    public T mPresenter;
    public Context mContext;
    /**
     * 页面自己的加载框，由子类创建、显示和关闭
     */
    public Dialog mLoadingView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        bindView();
        setStatusBar();
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so only
        // UI_MODE_NIGHT_YES passes true; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
        // false.
        useNightMode((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);
        // createPresenter must assign mPresenter. If the presenter is null, or the page does not
        // implement IBaseView, attachView is skipped and initEventAndData runs with no bound view.
        createPresenter();
        if (mPresenter != null && this instanceof IBaseView) {
            mPresenter.attachView((IBaseView) this);
        }
        initEventAndData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is skipped when createPresenter left mPresenter null.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    /**
     * 取出请求结果中的响应数据，respInfo为null时返回null
     */
    @SuppressWarnings("unchecked")
    public <D extends BaseResponse> D getDataBean(RespInfo respInfo) {
        if (respInfo == null) {
            return null;
        }
        // The cast is unchecked, so a mismatch between D and the stored data shows up as a
        // ClassCastException at the caller's assignment, not here.
        return (D) respInfo.getData();
    }

    /**
     * 系统是否处于夜间模式
     */
    public void useNightMode(boolean isNight) {
    }

    /**
     * 页面布局
     */
    public abstract int getLayout();

    public abstract void createPresenter();

    public abstract void bindView();

    public abstract void setStatusBar();

    public abstract void initEventAndData();
}
