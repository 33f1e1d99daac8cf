/*
 * A service-caller contract with one login-state query that has three possible outcomes.
 */
package com.ralsavex.module.webview.prefetch

import com.ralsavex.remotecaller.interfaces.IServiceCaller

/**
 * 提供当前登录状态，未知时返回 null
 */
interface ILoginStateService  : IServiceCaller {
    fun isLogin() : Boolean?
}
