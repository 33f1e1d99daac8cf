/*
 * Holds a response's numeric code and optional message, with the code defaulting to -1.
 */
package com.ralsavex.module.renew.api

data class Resp(
    var code: Int = -1,
    var msg: String? = null
)
