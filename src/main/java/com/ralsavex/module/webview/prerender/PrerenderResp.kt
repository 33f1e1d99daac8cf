/*
 * Generic response envelope parsed by Gson, pairing a result code and error message with typed
 * payload data.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

/** 资源包预加载网络请求结果 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Keep
class PrerenderResp<T> {
    /** 接口返回的结果码 */
    var respCode = 0
    /** 接口返回的错误信息 */
    var errMsg: String? = null
    /** 接口返回的数据 */
    var respData: T? = null

    /**
     * Used only for logging and debugging, printing all three fields.
     */
    override fun toString(): String {
        return "respCode=$respCode, errMsg=$errMsg, respData=$respData"
    }
}
