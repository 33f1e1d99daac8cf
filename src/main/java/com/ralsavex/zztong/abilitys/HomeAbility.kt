/*
 * Exposes two abilities to the web page through the bridge: one toggles the home message tab for
 * full-screen pages, and one fetches a login token and returns it to the page. Each method ends by
 * calling req.complete, which replies to the page. Code 0 means success and -1 means failure. The
 * login method shows a blocking progress dialog until the network call returns.
 */
package com.ralsavex.zztong.abilitys

import android.annotation.SuppressLint
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralsavex.lib.zzhotfix.common.JsonUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.mvp.login.bean.PlanetUnionLoginRequestBean
import com.ralsavex.zztong.mvp.login.presenter.service.LoginService
import com.ralsavex.zztong.mvp.main.helper.HomeMsgTabUiHelper

@AbilityGroupForWeb()
class HomeAbility : AbilityForWeb() {

    val TAG = "HomeAbility"

    /**
     * needFullScreen arrives as a string, and only the exact value "1" counts as full screen.
     */
    class LoginParam(val needFullScreen: String) : CallbackParam()


    @AbilityMethodForWeb(param = LoginParam::class)
    fun fullScreenWeb(req: WebViewReq<LoginParam>) {
        /**
         * Any other value, including an empty string, shows the tab again, and the page always
         * gets code 0.
         */
        if(req.data.needFullScreen == "1") {
            HomeMsgTabUiHelper.onHide()
        } else {
            HomeMsgTabUiHelper.onShow()
        }
        req.complete(0)
    }

    @SuppressLint("CheckResult")
    @AbilityMethodForWeb(param = CallbackParam::class)
    fun planetUnionLogin(req: WebViewReq<CallbackParam>) {
        // The !! throws if no host activity is attached, before any dialog or request is made.
        val progressBarDialog = ProgressBarDialog(hostActivity!!, false)
        progressBarDialog.show()
        val params = ParamsMap()
        // The query parameter holds the request bean serialized as JSON.
        params["query"] = JsonUtils.toJson(PlanetUnionLoginRequestBean("YOUR_APP_ID"))
        HttpServicesFactory.getInstance().getService(LoginService::class.java).queryAppLoginToken(params)
            .compose(RxObservableLoader.applySchedulers())
            .subscribe({
                // Each branch dismisses the dialog first, so it closes whatever the outcome.
                progressBarDialog.dismiss()
                val respData = it.respData
                // There are three outcomes: no respData gives -1, an empty or null loginToken
                // gives -1, and otherwise the page gets 0 with the token under "loginToken".
                if (respData == null) {
                    toast("行星联合登录失败！")
                    ZljUtils.getLogUtil().d(TAG, "行星联合登录失败")
                    req.complete(-1, "登录失败")
                } else if (respData.loginToken.isNullOrEmpty()) {
                    ZljUtils.getLogUtil().d(TAG, "loginToken不合法，请稍后重试！")
                    toast("loginToken不合法，请稍后重试！")
                    req.complete(-1, "登录失败")
                } else {
                    ZljUtils.getLogUtil().d(TAG, "行星联合登录成功 data => " + it.respData)
                    val resultMap = ParamsMap()
                    resultMap.put("loginToken", respData.loginToken)
                    req.complete(0, "登录成功",resultMap)
                }
            }) {
                // Stream errors get the same -1 reply as a failed response, plus a different
                // toast.
                progressBarDialog.dismiss()
                toast("登录出现异常！")
                req.complete(-1, "登录失败")
                ZljUtils.getLogUtil().d(TAG, "行星联合登录出现异常")

            }


    }


    /**
     * hostActivity is passed as it stands, so it may be null here.
     */
    private fun toast(msg: String) {
        Toast2Utils.getInstance().showToast(hostActivity, msg)
    }
}
