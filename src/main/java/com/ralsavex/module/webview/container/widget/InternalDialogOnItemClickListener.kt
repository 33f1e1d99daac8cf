/*
 * Single-method callback run when a dialog entry is clicked, given its position.
 */
package com.ralsavex.module.webview.container.widget

import androidx.annotation.RestrictTo

/**
 * 内部统一dialog条目点击事件
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun interface InternalDialogOnItemClickListener {

    fun onItemClick(position: Int)

}
