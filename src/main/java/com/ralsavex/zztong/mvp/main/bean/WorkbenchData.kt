/*
 * Wraps a nullable list of MultiStatisticItem entries.
 */
package com.ralsavex.zztong.mvp.main.bean

import com.meituan.robust.ChangeQuickRedirect

data class WorkbenchData(
    val multiStatisticItems : List<MultiStatisticItem>?
) {
    companion object {
        /**
         * Exposed as a static field, null by default.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
