/*
 * Passes the layout's dismiss-finished event on to the activity's real finish, and ignores the
 * show and cancel events.
 */
package com.ralsavex.zztong.webview.wrapper.view

import com.ralsavex.module.dialog_style_layout.DialogStyleLayout

class WebViewDialogActivityCallback(
    val activity: WebViewDialogActivity
) : DialogStyleLayout.Callback {
    override fun onDismiss() {
        activity.finishFromDialog()
    }

    override fun onDismissCanceled() {}

    override fun onShow() {}

    override fun onShowCanceled() {}
}
