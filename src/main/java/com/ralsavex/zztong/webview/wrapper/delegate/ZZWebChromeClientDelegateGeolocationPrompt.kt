/*
 * Holds a single nullable static field, which stays null until code elsewhere assigns it.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect

/**
 * 定位权限弹窗相关的热修复入口（[app.webview.rx.GeolocationPermissionSaver]读取）
 */
class ZZWebChromeClientDelegateGeolocationPrompt {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
