/*
 * One whitelist entry naming a page type, kept intact by @Keep.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
class WhiteListItem(val pagetype: String) {

    override fun toString(): String {
        return "RealtimeLegoReport(pagetype='$pagetype')"
    }
}
