/*
 * Groups a WaitHandleDataList, a WorkbenchData and a NewSupplierTask into one value, and any of
 * the three may be null.
 */
package com.ralsavex.zztong.mvp.main.bean

import com.meituan.robust.ChangeQuickRedirect

data class WorkbenchDataBean(
    val waitHandleDataList:WaitHandleDataList?,
    val workbenchData : WorkbenchData?,
    val newSupplierTask : NewSupplierTask?
){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
