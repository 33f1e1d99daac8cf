/*
 * Wraps a nullable list of WaitHandleDataItem entries under moduleDataList.
 */
package com.ralsavex.zztong.mvp.main.bean

import com.meituan.robust.ChangeQuickRedirect

data class WaitHandleDataList(
    val moduleDataList: List<WaitHandleDataItem>?
){
    companion object {
        /**
         * Exposed as a static field, null by default.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
