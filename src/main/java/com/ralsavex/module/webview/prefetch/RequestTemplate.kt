/*
 * Configuration template that turns parameters taken from a page URL into a RequestModel. It
 * renames keys according to urlKeys and places them in the query or the body depending on the
 * method.
 */
package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep
import com.ralsavex.module.webview.container.util.InternalUriUtils
import com.ralsavex.module.webview.netproxy.WebNetProxy

@Keep
internal class RequestTemplate(
    /**
     * 接口 http请求方法
     */
    val method: String? = null,
    /**
     * 接口 是否需要登录
     */
    val needLogin: String? = null,
    /**
     * 接口url
     */
    val url: String? = null,
    /**
     * 接口url 中参数的key映射
     */
    val urlKeys: List<KeyMap>? = null,
    /**
     * 缓存过期时间
     */
    val cacheExpired: Long? = null
) {

    /**
     * 校验成功后，根据配置的规则转成一个请求Model，否则返回null
     * @param originParams 提取的url中的参数
     */
    fun convertToModel(originParams: Map<String, String>, isAjaxParam: Boolean = false): RequestModel? {
        if (url.isNullOrBlank()) {
            return null
        }
        var webUrl: String = url

        // 以ajaxKeyName为key，取原始参数中对应的值
        @Suppress("UNCHECKED_CAST")
        val customKeys = urlKeys?.filter { !it.webKeyName.isNullOrBlank() && !it.ajaxKeyName.isNullOrBlank() }
            ?.associate {
                // Values are read by ajaxKeyName or webKeyName depending on isAjaxParam, but
                // always stored under ajaxKeyName; missing values are later dropped by allParams.
                val value = if (isAjaxParam) originParams[it.ajaxKeyName] else originParams[it.webKeyName]
                it.ajaxKeyName!! to value
            } as Map<String, String>?

        val body = if (!method.isNullOrBlank() && !WebNetProxy.isPostMethod(method)) {
            webUrl = InternalUriUtils.appendOrReplaceUrlQuery(url, customKeys)
            null
        } else {
            customKeys
        }
        return RequestModel(webUrl, method, body)
    }
}
