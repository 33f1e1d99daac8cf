package com.ralsavex.module.webview.container.buz.cookie.data

/**
 * [ClearCookieData]
 * 清理 Cookie 的信息格式。
 *
 * @param intercept 是否拦截。
 * @param urlClearCookieDataList 要清理信息 list。
 *
 * @see SyncCookieData
 * @see UrlSyncCookieData
 * @see ClearCookieData
 * @see UrlClearCookieData
 */
class ClearCookieData @JvmOverloads constructor(
    val intercept: Boolean,
    val urlClearCookieDataList: List<UrlClearCookieData>?
)
