/*
 * Checks a URL against a list of regular expressions, returning true when any pattern matches.
 */
package com.ralsavex.module.webview.container.buz.feconf

import java.util.regex.Pattern

object NeedHideHeadValidator {
    /**
     * 验证url是否需要隐藏头部
     * @param whitelist 匹配的配置
     * @param targetUrl 目标url
     * @return 是否在需要隐藏头部范围内
     */
    fun verify(whitelist: List<String>, targetUrl: String): Boolean {
        for (allowListItem in whitelist) {
            // find() accepts a match anywhere in the URL; each pattern is compiled again on every
            // call.
            if (Pattern.compile(allowListItem).matcher(targetUrl).find()) {
                return true
            }
        }
        return false
    }
}
