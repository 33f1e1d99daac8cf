/*
 * Defines the splash screen contract that SplashPresenterImpl implements. The presenter reads the
 * launch intent and then either passes the view a styled privacy text or tells it to go home.
 */
package com.ralsavex.zztong.mvp.login.presenter.contract

import android.content.Intent
import android.text.SpannableString

import androidx.lifecycle.ViewModelStoreOwner

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class SplashContract {
    interface ISplashView : IBaseView {

        /**
         * Receives text that already carries its clickable spans, so the view only has to display
         * it.
         */
        fun showPrivacyText(privacyText: SpannableString): Unit
        fun navigateToHome()

        /**
         * Called from the link spans with a complete agreement URL.
         */
        fun clickUrl(url: String)
    }

    interface ISplashModel : IBaseModel
    interface ISplashPresenter : IBasePresenter<ISplashView> {
        /**
         * The intent may be null; the presenter then leaves the launch model unchanged.
         */
        fun dispatchLaunchIntent(viewModelStoreOwner: ViewModelStoreOwner ,intent:Intent?)

        fun checkPrivacyAgreement():Unit
    }
}
