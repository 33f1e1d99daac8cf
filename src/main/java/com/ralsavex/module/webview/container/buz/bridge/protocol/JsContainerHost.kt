/*
 * Callbacks into the screen hosting the web page: activity or fragment access, closing, swipe
 * control, and error and loading UI, whose defaults do nothing.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface JsContainerHost {
    fun getHostActivity(): FragmentActivity?
    fun getHostFragment(): Fragment?
    fun showError(msg: String? = null) {}
    fun closeWebPage()
    fun setSwipeCloseEnabled(shouldSwipeClose: Boolean)
    fun showLoading(style: String) {}
    fun hideLoading(style: String?) {}
    fun isLoadingShown(style: String?): Boolean {
        return false
    }
}
