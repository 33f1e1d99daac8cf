/*
 * A single key name, kept apart from the other parameter sets.
 */
package com.ralsavex.module.webview.common.constant

object WebRouteParams {
    //JSON格式字符串
    const val WHITE_LIST_EXTEND_JSON = "whiteListExtendJSON"
}
