/*
 * Fixes the view, model and presenter types for the login identity choice screen; none of them
 * adds members to the platform base interfaces.
 */
package com.ralsavex.zztong.mvp.login.presenter.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class ChooseLoginIdentifyContract {
    interface IChooseLoginIdentifyView : IBaseView
    interface IChooseLoginIdentifyModel : IBaseModel
    interface IChooseLoginIdentifyPresenter : IBasePresenter<IChooseLoginIdentifyView>
}
