package com.ralsavex.module.webview.container.delegate

/**
 * 请求头代理方法
 *
 */
open interface IReqHeaderDelegate {
    /**
     * 返回请求头映射
     *
     * @return 请求头
     */
    fun getRequestHeaders(): Map<String, String>
}
