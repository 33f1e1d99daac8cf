/*
 * Shows the web container inside a DialogStyleLayout that opens and closes like a dialog. finish()
 * only starts the dismiss, and the layout's callback later calls finishFromDialog to really end
 * the activity.
 */
package com.ralsavex.zztong.webview.wrapper.view

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.module.dialog_style_layout.DialogStyleLayout
import com.ralsavex.module.webview.dialog.WebDialog
import com.ralsavex.zzrouter.annotation.RouteParam

@RouteParam(checkSuper = true)
class WebViewDialogActivity : BaseWebContainerActivity() {

    val dialogStyleLayoutLazy = lazy { DialogStyleLayout(this) }

    override fun getContainerId(): Int = getDialogStyleLayout().contentContainerId

    fun getDialogStyleLayout(): DialogStyleLayout = dialogStyleLayoutLazy.value

    /**
     * Every finish request goes through the dialog's dismiss, so the activity ends only after the
     * dismiss callback fires.
     */
    override fun finish() {
        getDialogStyleLayout().dismiss()
    }

    fun finishFromDialog() {
        super.finish()
        // Zero animations, so closing the activity adds no transition on top of the dialog's own.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getDialogStyleLayout())
        val layout = getDialogStyleLayout()
        layout.dialogStyle = WebDialog.createDialogStyle(applicationContext, launchUri)
        getDialogStyleLayout().callback = WebViewDialogActivityCallback(this)
        // Show is posted 50 ms later, after the layout has been set as content and given its style
        // and callback.
        getDialogStyleLayout().postDelayed({ getDialogStyleLayout().show() }, 50)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
