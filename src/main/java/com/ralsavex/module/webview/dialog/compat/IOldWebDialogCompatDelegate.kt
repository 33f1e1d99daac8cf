/*
 * Lets an older web dialog expose its web container layout and choose whether touching outside
 * closes it.
 */
package com.ralsavex.module.webview.dialog.compat

import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * 老版弹窗兼容
 */
interface IOldWebDialogCompatDelegate {

    val webContainerLayout: WebContainerLayout?

    fun setCloseOnTouchOutside(enabled: Boolean)

}
