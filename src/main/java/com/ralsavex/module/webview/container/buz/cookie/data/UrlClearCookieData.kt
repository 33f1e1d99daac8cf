package com.ralsavex.module.webview.container.buz.cookie.data

/**
 * [UrlClearCookieData]
 * 清理 url 的 Cookie 的信息格式。
 *
 * @param url Cookie 对应的 url。
 * @param data Cookie 数据。
 * @param attr Cookie 属性。
 *
 * @see SyncCookieData
 * @see UrlSyncCookieData
 * @see ClearCookieData
 * @see UrlClearCookieData
 */
class UrlClearCookieData(
    val url: String,
    val data: Map<String, String>,
    val attr: Map<String, String>
) : ICookieData {
    /**
     * Returns the url given at construction; it is never checked or normalized here.
     */
    override fun getCookieUrl(): String {
        return url
    }

    /**
     * The map is returned as passed in, so a caller that mutates it affects this entry.
     */
    override fun getCookieData(): Map<String, String> {
        return data
    }

    override fun getCookieAttr(): Map<String, String> {
        return attr
    }

}
