/*
 * A presenter whose five methods each start one model request and return a load-type value taken
 * from the observer that handles it. Each method builds a PresenterHelperObserver for the caller's
 * loadType with toasts turned off. It subscribes that observer to the model's Observable, bound to
 * the activity lifecycle until DESTROY, and returns the observer's validLoadType. In order, the
 * methods call requestSmsCode, resetPassword, checkAccountExists, loginWithPassword and
 * fetchRsaPublicKey, whatever their own names suggest.
 */
package com.ralsavex.zztong.mvp.login.presenter

import android.content.Context

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelperObserver
import com.trello.rxlifecycle2.android.ActivityEvent
import com.ralsavex.zztong.mvp.login.presenter.contract.LoginContract
import com.ralsavex.zztong.mvp.login.presenter.model.LoginModelImpl

class LoginPresenterImpl(context: Context) : PresenterHelper<LoginContract.ILoginView, LoginContract.ILoginModel>(context),
        LoginContract.ILoginPresenter {
    override fun createModel() {
        model = LoginModelImpl()
    }

    override fun validateAccount(map: HashMap<String, String>, loadType: Int): Int {
        return PresenterHelperObserver(this, context, loadType).apply {
            showToast = false
        }.let {
            // Binding until DESTROY ends the subscription when the activity is destroyed, so a
            // late response does not reach a destroyed activity.
            model.requestSmsCode(map).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(it)
            it
        }.validLoadType
    }

    override fun validatePassword(map: HashMap<String, String>, loadType: Int): Int {
        return PresenterHelperObserver(this, context, loadType).apply {
            showToast = false
            // Only this method sets needSeq on its observer.
            needSeq = true
        }.let {
            model.resetPassword(map).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(it)
            it
        }.validLoadType
    }

    override fun validateVerifyCode(map: HashMap<String, String>, loadType: Int): Int {
        return PresenterHelperObserver(this, context, loadType).apply {
            showToast = false
        }.let {
            model.checkAccountExists(map).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(it)
            it
        }.validLoadType
    }

    override fun validateRegisterForm(map: HashMap<String, String>, loadType: Int): Int {
        return PresenterHelperObserver(this, context, loadType).apply {
            showToast = false
        }.let {
            model.loginWithPassword(map).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(it)
            it
        }.validLoadType
    }

    override fun validateAgreement(map: HashMap<String, String>, loadType: Int): Int {
        return PresenterHelperObserver(this, context, loadType).apply {
            showToast = false
        }.let {
            model.fetchRsaPublicKey(map).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(it)
            it
        }.validLoadType
    }

}
