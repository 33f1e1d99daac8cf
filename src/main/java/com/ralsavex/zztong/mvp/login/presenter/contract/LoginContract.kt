/*
 * Declares the login screen's contract. The model exposes five network calls, each taking request
 * parameters as a String-to-String HashMap and returning an RxJava Observable of a
 * BaseResponseBean wrapping the result type. The presenter adds five validation methods, each
 * taking a parameter map and an Int type and returning an Int whose meaning callers define. The
 * view adds nothing to IBaseView.
 */
package com.ralsavex.zztong.mvp.login.presenter.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.bean.GetCodeBean
import com.ralsavex.zztong.mvp.login.bean.LoginBean
import com.ralsavex.zztong.mvp.login.bean.RSAPublicKeyBean

import io.reactivex.Observable

import java.util.HashMap

class LoginContract {

    interface ILoginView : IBaseView

    interface ILoginModel: IBaseModel {

        /**
         * Returns the response wrapping an RSAPublicKeyBean.
         */
        fun fetchRsaPublicKey(map: HashMap<String,String>): Observable<BaseResponseBean<RSAPublicKeyBean>>

        /**
         * Returns a String payload inside the BaseResponseBean, as resetPassword does.
         */
        fun checkAccountExists(map: HashMap<String,String>): Observable<BaseResponseBean<String>>

        /**
         * Returns the response wrapping a LoginBean.
         */
        fun loginWithPassword(map: HashMap<String,String>): Observable<BaseResponseBean<LoginBean>>

        fun resetPassword(map: HashMap<String,String>): Observable<BaseResponseBean<String>>

        /**
         * Returns the response wrapping a GetCodeBean.
         */
        fun requestSmsCode(map: HashMap<String,String>): Observable<BaseResponseBean<GetCodeBean>>

    }

    interface ILoginPresenter : IBasePresenter<ILoginView>{


        /**
         * Every validator shares this shape: a parameter map and an Int selector in, an Int result
         * out.
         */
        fun validateAccount(params:HashMap<String,String>,type: Int): Int

        fun validatePassword(map: HashMap<String, String>, validateType: Int): Int

        fun validateVerifyCode(map: HashMap<String, String>, validateType: Int): Int

        fun validateRegisterForm(map: HashMap<String, String>, validateType: Int): Int

        fun validateAgreement(map: HashMap<String, String>, validateType: Int): Int

    }
}
