/*
 * Server reply with a result code and message whose setters are private. SUCCESS_CODE gives the
 * string 200 to compare resultCode against, and @Keep preserves the names.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

/**
 * 服务端返回值
 */
@Keep
class LegoRealtimeRespVo {

    companion object {
        const val SUCCESS_CODE = "200"
    }

    /***
     * 返回码
     */
    var resultCode: String? = null
        private set

    /***
     * 返回信息
     */
    var message: String? = null
        private set

    override fun toString(): String {
        return StringBuilder()
            .append("LegoRtRespVo(resultCode=").append(resultCode).append(", ")
            .append("message=").append(message)
            .append(")")
            .toString()
    }
}
