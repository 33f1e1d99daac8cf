/*
 * Contract for a title bar that shows a title, toggles its close button, and takes back and close
 * click listeners.
 */
package com.ralsavex.module.webview.container.widget

import android.view.View

interface IOuterTitleBar {
    fun setTitle(title: String?)
    fun setCloseBtnVisible(visible: Boolean)
    fun addOnBackClickListener(onBackClickListener: View.OnClickListener)
    fun addOnCloseClickListener(onCloseClickListener: View.OnClickListener)
}
