/*
 * JSON-mapped reply; respCode starts at -1, so a reply without a code doesn't read as success.
 */
package com.ralsavex.module.webview.container.network

import androidx.annotation.Keep

/**
 * 接口响应：respCode为0表示成功
 */
@Keep
class NetworkResponse<T> {
    var respCode: Int = -1
    var respData: T? = null
    var errMsg: String? = null
}
