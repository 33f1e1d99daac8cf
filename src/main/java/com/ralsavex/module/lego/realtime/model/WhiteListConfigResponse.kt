/*
 * Whitelist config reply with a message, a response code and data. Its toString labels it
 * CommonConfigRespVo.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
data class WhiteListConfigResponse(
    val msg: String,
    val respCode: String,
    val respData: WhiteListRespData
) {
    override fun toString(): String {
        return "CommonConfigRespVo(msg='$msg', respCode='$respCode', respData=$respData)"
    }
}
