/*
 * Picks how the native title bars and the status bar look from needHideHead. When the value is
 * absent or unknown, front-end config decides. Mode 3 also creates an AndroidBug5497Workaround;
 * this ability attaches its listener in onResume and detaches it in onPause. A page-callable
 * method reports whether the status bar was made translucent.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.util.DeviceUtil
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager

/**
 * desc : 要不要隐藏原生 title 的配置
 */
@AbilityGroupForWeb
@Suppress("unused")
class NeedHideHeaderAbility: AbilityForWeb(), IWebContainerLifecycle {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 此 [AndroidBug5497Workaround] 仅在 [needHideHead3] 的情况下使用
     */
    private var androidBug5497Workaround: AndroidBug5497Workaround? = null
    /**
     * Set to true only by mode 2 and by needHideHead3, and nothing in this class sets it back to
     * false.
     */
    private var statusBarSupportTransparent: Boolean = false


    /**
     * Callable from the page. It answers with code "0" and a support field of "1" or "0", taken
     * from statusBarSupportTransparent.
     */
    @AbilityMethodForWeb
    @SuppressLint("ObsoleteSdkInt")
    fun isStatusBarSupportTransparent(req: NMReq<*>) {
        if (PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 7619, arrayOf(NMReq::class.java), Void.TYPE).isSupported) {
            return
        }
        req.complete("0", "调用成功", "support", if (statusBarSupportTransparent) "1" else "0")
    }

    @Suppress("unused")
    @SuppressLint("ObsoleteSdkInt")
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(uri, arguments), this, changeQuickRedirect, false, 7617, arrayOf(Uri::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        val isHide = uri.safeGetQueryParameterIgnoreCase("needHideHead") ?: arguments?.getString("needHideHead")
        // Cleared before the switch, so only mode 3, whether given directly or chosen by config,
        // leaves a workaround for onResume and onPause to use.
        androidBug5497Workaround = null
        when (isHide) {
            "2" -> {
                StatusBarUtils.setStatusBarTranslucent(hostActivity?.window)
                statusBarSupportTransparent = true
                webContainer.titleBar?.setVisible(false)
                webContainer.innerTitleBar?.setVisible(true)
                webContainer.innerTitleBar?.setMarginTop(DeviceUtil.getStatusBarHeight(WebContainer.application()))
                StatusBarUtils.setStatusBarDarkMode(hostActivity?.window, isDarkMode = false)
            }
            "1" -> {
                webContainer.titleBar?.setVisible(false)
                webContainer.innerTitleBar?.setVisible(false)
            }
            "0" -> {
                webContainer.titleBar?.setVisible(true)
                webContainer.innerTitleBar?.setVisible(false)
            }
            "3" -> {
                needHideHead3()
            }
            else -> {
                // 无传值或其他值，按前端配置决定
                if (FeConfigManager.needHideHead3(uri.toString())) {
                    needHideHead3()
                }
            }
        }
    }

    /**
     * 状态栏透明，隐藏原生 title，并处理软键盘遮挡
     */
    fun needHideHead3() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7618, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        StatusBarUtils.setStatusBarTranslucent(hostActivity?.window)
        statusBarSupportTransparent = true
        webContainer.titleBar?.setVisible(false)
        webContainer.innerTitleBar?.setVisible(false)
        hostActivity?.apply {
            androidBug5497Workaround = AndroidBug5497Workaround(this)
            // Attaches straight away. A later onResume re-adds the listener without making a
            // duplicate, because addListener removes it first.
            androidBug5497Workaround?.addListener()
            StatusBarUtils.setStatusBarDarkMode(window, isDarkMode = true)
        }
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7622, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Runs the interface's default only. This ability adds nothing of its own on create,
        // start, stop or destroy.
        super<IWebContainerLifecycle>.onCreate()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7620, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Re-attaches the resize listener when the page is resumed. This does nothing unless mode
        // 3 created a workaround.
        androidBug5497Workaround?.addListener()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7621, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Detaches the listener, so no resize runs between pause and the next resume.
        androidBug5497Workaround?.removeListener()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7623, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super<IWebContainerLifecycle>.onDestroy()
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7624, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super<IWebContainerLifecycle>.onStart()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7625, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super<IWebContainerLifecycle>.onStop()
    }

}
