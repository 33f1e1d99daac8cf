/*
 * Displays a page's full-screen custom view, such as a video, over the host activity and later
 * restores the activity. showCustomView wraps the view in a FullscreenHolder added to the window's
 * decor view. It then saves the window flags and requested orientation, hides the status bar and
 * forces landscape. hideCustomView undoes these steps and then notifies the saved callback. A
 * non-null customView marks the showing state, so only one view is shown at a time and hide does
 * nothing unless show succeeded first.
 */
package com.ralsavex.module.webview.container.delegate.default_

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient.CustomViewCallback
import android.widget.FrameLayout
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.lib.webcontainer.R

class DefaultWebChromeClientCustomViewHelper {
    // 延时init
    private val coverScreenParams by lazy {
        // Match-parent in both directions. This single instance is reused for the view inside the
        // holder and for the holder inside the decor view.
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    private var fullscreenContainer: FullscreenHolder? = null
    /**
     * Non-null exactly while a view is shown. show, hide and canHideCustomView all read it as the
     * state flag.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Holds the flags from before fullscreen so hide can restore them. It is null if the window
     * attributes were null.
     */
    private var originWindowFlag: Int? = null
    private var originActivityOrientation: Int? = null

    /**
     * 设置状态栏可见性
     */
    private fun setStatusBarVisibility(activity: Activity, visible: Boolean) {
        val newDecorFlags: Int = if (visible) {
            0
        } else {
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        }

        // The mask limits the change to the FLAG_FULLSCREEN bit: visible=false sets it and
        // visible=true clears it.
        activity.window.setFlags(newDecorFlags, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val flag = if (visible) {
            0
        } else {
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        }
        // Same masking for translucent navigation, so hiding sets both bits and showing clears
        // both.
        activity.window.setFlags(flag, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    /**
     * 显示视频
     */
    fun showCustomView(webContainerLayout: WebContainerLayout, callback: CustomViewCallback?, view: View?) {
        val host = webContainerLayout.host ?: return
        val hostActivity = host.getHostActivity() ?: return
        // While a view is already shown, a new request is rejected: its callback is told the view
        // is hidden and the current view stays.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        if (view == null) {
            return
        }
        fullscreenContainer = FullscreenHolder(hostActivity).apply {
            addView(view, coverScreenParams)
            fitsSystemWindows = true
        }
        (hostActivity.window.decorView as FrameLayout).addView(fullscreenContainer, coverScreenParams)

        customView = view
        // These values must be read before setStatusBarVisibility changes the flags, so they hold
        // the pre-fullscreen state.
        originWindowFlag = hostActivity.window.attributes?.flags
        originActivityOrientation = hostActivity.requestedOrientation
        setStatusBarVisibility(hostActivity, false)
        hostActivity.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        customViewCallback = callback
    }

    /**
     * @param webContainerLayout 宿主
     */
    fun hideCustomView(webContainerLayout: WebContainerLayout) {
        val host = webContainerLayout.host ?: return
        val hostActivity = host.getHostActivity() ?: return
        if (customView == null) {
            return
        }

        // Without saved flags, only the two bits set on show are cleared.
        if (originWindowFlag == null) {
            setStatusBarVisibility(hostActivity, true)
        } else {
            // A mask of -1 covers every bit, so the whole saved flag word replaces the current
            // flags.
            hostActivity.window.setFlags(originWindowFlag!!, -1)
        }

        (hostActivity.window.decorView as FrameLayout).removeView(fullscreenContainer)
        // Restores the saved orientation, or falls back to the current configuration's
        // orientation.
        hostActivity.requestedOrientation = originActivityOrientation ?: hostActivity.resources.configuration.orientation
        fullscreenContainer = null
        customView = null
        originWindowFlag = null
        originActivityOrientation = null
        // The page is notified only after every saved value is cleared, so canHideCustomView
        // already reports false.
        customViewCallback!!.onCustomViewHidden()
        webContainerLayout.webView?.apply {
            visibility = View.VISIBLE
        }
    }

    fun canHideCustomView(): Boolean {
        return customView != null
    }

    /**
     * 获取播放时的loading页面
     */
    fun getVideoLoadingProgressView(webContainerLayout: WebContainerLayout): View? {
        val host = webContainerLayout.host
        val hostActivity: Activity = (host?.getHostActivity() ?: return null)
        val view = LayoutInflater.from(hostActivity).inflate(R.layout.webcontainer_layout_video_loading, null)
        return view
    }

}
