/*
 * Keeps page-wide values in a ViewModel: an id, the app version, and an optional dialog.
 */
package com.ralsavex.zztong.webview.wrapper.data

import androidx.lifecycle.ViewModel
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.uilib.dialog.page.CloseableDialog

class WebViewCommonViewModel : ViewModel() {

    /**
     * The device id joined with the creation time in milliseconds, fixed for the life of this
     * instance.
     */
    val uniqueId = UtilExport.DEVICE_TOKEN.deviceId + System.currentTimeMillis()
    val appVersion: String = com.ralsavex.module.coreutils.impl.UtilExport.APP.appVersion

    var dialog: CloseableDialog? = null
}
