/*
 * Holds one upload line in half and a retry type that starts at -1, the same value as
 * STATUS_READY. @Keep stops the class being stripped.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
internal class EventMsgModel {

    val half: String

    /**
     * 重传类型，默认 -1
     */
    var retrytype: String = "-1"
        set(value) {
            field = value
        }

    constructor(half: String, retrytype: String = "-1") {
        this.half = half
        this.retrytype = retrytype
    }

    override fun toString(): String {
        return "EventMsgModel(half='$half', retrytype='$retrytype')"
    }
}
