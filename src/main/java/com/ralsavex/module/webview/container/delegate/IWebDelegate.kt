package com.ralsavex.module.webview.container.delegate

import com.ralsavex.module.webview.container.widget.WebContainerHost

/**
 * The String returned by appendUrl is the URL that actually gets loaded, so implementations must
 * return the complete link and never only the appended part.
 */
open interface IWebDelegate {

    /**
     * UserAgent 初始化
     *
     * @param userAgent 默认UA
     */
    fun onInitUserAgent(userAgent: String)

    /**
     * 追加/修改url默认参数
     *
     * @param host 当前宿主Host
     * @param url  加载的链接
     * @return 最终的链接地址
     */
    fun appendUrl(host: WebContainerHost, url: String): String

}
