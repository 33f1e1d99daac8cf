package com.ralsavex.module.webview.common.buz.delegate

/**
 * Cookie 设置相关代理
 */
interface ICookieDelegate : com.ralsavex.module.webview.container.delegate.ICookieDelegate {
    /**
     * 获取本地存储的 Cookie
     */
    fun getCookie(): String?
}
