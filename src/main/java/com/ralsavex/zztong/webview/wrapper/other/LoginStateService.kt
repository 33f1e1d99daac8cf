/*
 * Reports the login state to web prefetching by asking LoginInfo whether a user is currently
 * logged in.
 */
package com.ralsavex.zztong.webview.wrapper.other

import com.ralsavex.module.webview.prefetch.ILoginStateService
import com.ralsavex.zztong.mvp.login.info.LoginInfo

/**
 * 网页预取的登录状态：配置为需要登录（needLogin）的请求只在已登录时发出
 */
class LoginStateService : ILoginStateService {
    override fun isLogin(): Boolean = LoginInfo.isLoggedIn()
}
