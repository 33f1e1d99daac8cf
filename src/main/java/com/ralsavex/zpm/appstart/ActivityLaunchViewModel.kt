/*
 * Per-page ViewModel holding launchState, 0 by default, and fromPage, which AppStart copies into
 * launch reports and checks before warm reports.
 */
package com.ralsavex.zpm.appstart

import androidx.lifecycle.ViewModel

import com.meituan.robust.ChangeQuickRedirect

class ActivityLaunchViewModel : ViewModel() {
    object From {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var launchState: Int = 0

    @JvmField
    var fromPage :String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
