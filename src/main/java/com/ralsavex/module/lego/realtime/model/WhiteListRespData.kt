/*
 * Holds the whitelist entries in a mutable list named realtime_lego_report, kept intact by @Keep.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
class WhiteListRespData(
    val realtime_lego_report: MutableList<WhiteListItem>
) {
    override fun toString(): String {
        return "RespData(realtime_lego_report=$realtime_lego_report)"
    }
}
