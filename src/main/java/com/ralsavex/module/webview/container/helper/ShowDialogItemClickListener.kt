/*
 * Adapts an optional (Int) -> Unit to the dialog item listener; if the function is null, clicks do
 * nothing.
 */
package com.ralsavex.module.webview.container.helper

import com.ralsavex.module.webview.container.widget.InternalDialogOnItemClickListener

internal class ShowDialogItemClickListener(val onItemClick: ((Int) -> Unit)?) : InternalDialogOnItemClickListener {
	override fun onItemClick(position: Int) {
		onItemClick?.invoke(position)
	}
}
