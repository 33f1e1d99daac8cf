/*
 * Declares a model for the splash contract whose only member is the static Robust redirect hook.
 */
package com.ralsavex.zztong.mvp.login.presenter.model

import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zztong.mvp.login.presenter.contract.SplashContract

class SplashModelImpl : SplashContract.ISplashModel {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
