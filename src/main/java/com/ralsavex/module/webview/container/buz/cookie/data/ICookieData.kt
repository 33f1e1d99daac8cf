/*
 * Lets sync and clear entries share one view: URL, data, attributes.
 */
package com.ralsavex.module.webview.container.buz.cookie.data

/**
 * 设置/清理 Cookie 的接口
 */
interface ICookieData {
    fun getCookieUrl(): String
    fun getCookieData(): Map<String, String>
    fun getCookieAttr(): Map<String, String>
}
