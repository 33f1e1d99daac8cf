/*
 * PresenterHelper implements this interface; BaseMvpActivity calls attachView after
 * createPresenter and calls release in onDestroy.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import androidx.fragment.app.Fragment;

/**
 * MVP中Presenter层：绑定视图（Activity或Fragment），页面销毁时释放
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void attachFragment(Fragment fragment);

    void release();
}
