/*
 * Two stateless window helpers: one makes the status bar transparent with content laid out beneath
 * it, the other reports the bar height to pad for.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 沉浸式状态栏：内容延伸到状态栏下，页面用状态栏高度留出顶部空间
 */
object MediaStoreStatusBarUtils {

    fun getStatusBarHeight(context: Context): Int {
        // The platform's own dimen is looked up by name; a missing resource gives 0.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    fun setStatusBarTranslucent(window: Window) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply, and the
        // translucent flag must be cleared first, since it overrides the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
