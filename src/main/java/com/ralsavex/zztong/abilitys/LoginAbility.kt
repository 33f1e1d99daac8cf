/*
 * Opens the app's login screen on request from the web page and replies to the page once login
 * succeeds. It registers a success listener on LoginInfo before starting navigation, so the
 * callback is in place before the login flow can finish.
 */
package com.ralsavex.zztong.abilitys

import com.obralix.zljutils.ZljUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.webview.wrapper.utils.WebViewCookieHelper

@AbilityGroupForWeb
class LoginAbility : AbilityForWeb() {

    class LoginParam : CallbackParam()

    @AbilityMethodForWeb(param = LoginParam::class)
    fun login(req: WebViewReq<LoginParam>) {
        /**
         * Assigning the shared listener replaces any earlier one, so only the most recent request
         * is completed.
         */
        LoginInfo.loginListener = object : LoginInfo.LoginListener {
            override fun onLoginSuccess() {
                ZljUtils.getLogUtil().d("log_zzt", "login API 转转通登录成功")
                // Cookies are synced before the reply, so the page's next requests carry the new
                // session.
                WebViewCookieHelper.syncCookies()
                req.complete(0,"转转通登录成功")
            }
        }
        /**
         * With no host activity there is no navigation, and the request stays open until some
         * later login fires the listener.
         */
        val hostActivity = hostActivity
        if (hostActivity != null) {
            LoginInfo.toNavigateLogin(hostActivity)
        }

    }
}
