/*
 * Holds a response code defaulting to -1, an error message and typed data.
 */
package com.ralsavex.lib.zzhotfix.common

import androidx.annotation.Keep

@Keep
class NetworkResponse<T> {
    companion object

    var respCode: Int = -1
    var errMsg: String? = null
    var respData: T? = null
}
