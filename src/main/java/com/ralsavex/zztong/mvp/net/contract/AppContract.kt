/*
 * Declares battery view, presenter and model interfaces that add nothing to the platform MVP base
 * types they extend.
 */
package com.ralsavex.zztong.mvp.net.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class AppContract {
    interface IBatteryView : IBaseView {

    }

    interface IBatteryPresenter : IBasePresenter<IBatteryView> {

    }

    interface IBatteryModel : IBaseModel {

    }
}
