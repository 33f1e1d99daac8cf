package com.ralsavex.module.webview.container.buz.cookie.data

/**
 * [SyncCookieData]
 * 同步 Cookie 的信息格式。
 *
 * @param urlSyncCookieDataList 要设置的信息 list
 *
 * @see SyncCookieData
 * @see UrlSyncCookieData
 * @see ClearCookieData
 * @see UrlClearCookieData
 */
class SyncCookieData(
    val urlSyncCookieDataList: List<UrlSyncCookieData>
)
