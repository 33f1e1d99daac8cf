/*
 * Generic response wrapper that pairs a numeric code and an error message with typed data;
 * respCode defaults to 0.
 */
package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep

@Keep
internal class ZZResp<T> {
    var errMsg: String? = null
    var respCode: Int = 0
    var respData: T? = null

    override fun toString(): String {
        return "respCode=$respCode, errMsg=$errMsg, respData=$respData"
    }
}
