package com.ralsavex.module.webview.container.buz.whitelist

import androidx.annotation.Keep

/**
 * Kept from shrinking because fields are filled by name at deserialization; setters are private,
 * so values come only from parsing.
 */
@Keep
class WebDomainWhiteVo {
    /**
     * SRC 域名白名单
     */
    var urlDomainWhiteList: List<String>? = null
        private set

    /**
     * 限定完全匹配的域名路径白名单
     */
    var urlDomainWhitePaths: List<String>? = null
        private set

    /**
     * 待拼接参数的域名白名单
     */
    var urlAppendQueryParamsWhiteList: List<String>? = null
        private set

    /**
     * 国安 cookie 的域名列表
     */
    var hosts: List<String>? = null
        private set

    /**
     * 需要设置国安 cookie 的 cookie key 列表
     */
    var cookies: List<String>? = null
        private set

    /**
     * 不可设置国安 cookie 的 cookie key 列表
     */
    var banCookies: List<String>? = null
        private set

    /**
     * 混合配置在域名匹配成功、云加密请求失败时的处理方式，1：跳转页面，其他：不跳转
     */
    var mixValidateErrorType: String? = null
        /**
         * A null or missing value means the page does not open when cloud verification fails.
         */
        private set

    /**
     * 云加密请求失败时是否允许通过
     */
    fun canPassWhenCloudVerifyError(): Boolean = "1" == mixValidateErrorType
}
