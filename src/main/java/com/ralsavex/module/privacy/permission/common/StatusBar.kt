/*
 * Lets window content draw under a status bar of a given color.
 */
package com.ralsavex.module.privacy.permission.common

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 状态栏：页面内容延伸到状态栏下方。
 */
internal object StatusBar {

    /**
     * 全透明状态栏。
     */
    fun setTransparent(window: Window) {
        setColor(window, Color.TRANSPARENT)
    }

    /**
     * 半透明状态栏。
     */
    fun setHalfTransparent(window: Window) {
        setColor(window, 0x33000000)
    }

    private fun setColor(window: Window, color: Int) {
        // Before Lollipop only the translucent flag is set, and the color is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            return
        }
        // The translucent flag would override statusBarColor, and drawing system bar backgrounds
        // is needed for the color to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Assigning replaces any system UI flags set earlier on the decor view.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }
}
