/*
 * Single-method callback run when a dialog button is clicked, without arguments.
 */
package com.ralsavex.module.webview.container.widget

import androidx.annotation.RestrictTo

/**
 * 内部统一dialog点击事件
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun interface InternalDialogOnButtonClickListener {

    fun onClick()

}
