/*
 * Declares an empty model that satisfies the choose-login-identify contract's model interface and
 * adds no members.
 */
package com.ralsavex.zztong.mvp.login.presenter.model

import com.ralsavex.zztong.mvp.login.presenter.contract.ChooseLoginIdentifyContract

class ChooseLoginIdentifyModelImpl : ChooseLoginIdentifyContract.IChooseLoginIdentifyModel {
}
