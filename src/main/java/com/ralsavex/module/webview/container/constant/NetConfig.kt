/*
 * Holds the host name of the M pages as a compile-time constant.
 */
package com.ralsavex.module.webview.container.constant

internal object NetConfig {

    /**
     * M 页面域名
     */
    const val HTML_PAGE_URL = "m.webcontainer.example"

}
