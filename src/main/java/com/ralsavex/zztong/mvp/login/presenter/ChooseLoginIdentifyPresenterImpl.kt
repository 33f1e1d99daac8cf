/*
 * Wires ChooseLoginIdentifyModelImpl into the PresenterHelper base as the model and passes null as
 * the base constructor argument; createModel is the only behavior it adds.
 */
package com.ralsavex.zztong.mvp.login.presenter

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralsavex.zztong.mvp.login.presenter.contract.ChooseLoginIdentifyContract
import com.ralsavex.zztong.mvp.login.presenter.model.ChooseLoginIdentifyModelImpl

class ChooseLoginIdentifyPresenterImpl protected constructor() :
    PresenterHelper<ChooseLoginIdentifyContract.IChooseLoginIdentifyView, ChooseLoginIdentifyContract.IChooseLoginIdentifyModel>(null),
    ChooseLoginIdentifyContract.IChooseLoginIdentifyPresenter {
    override fun createModel() {
        model = ChooseLoginIdentifyModelImpl()
    }
}
