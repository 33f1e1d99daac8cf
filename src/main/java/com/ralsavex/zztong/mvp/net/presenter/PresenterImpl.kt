/*
 * Presenter for the battery contract whose only work is creating an AppModelImpl as its model; it
 * declares no requests of its own.
 */
package com.ralsavex.zztong.mvp.net.presenter

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralsavex.zztong.mvp.net.contract.AppContract
import com.ralsavex.zztong.mvp.net.model.AppModelImpl

class PresenterImpl(context: Context) :
    PresenterHelper<AppContract.IBatteryView, AppContract.IBatteryModel>(context), AppContract.IBatteryPresenter {

    override fun createModel() {
        model = AppModelImpl()
    }
}
