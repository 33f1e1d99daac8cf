/*
 * Entry point for start-up: sets up the global WebView state from the config, then deletes the
 * running cache file or directory.
 */
package com.ralsavex.module.webview.common.init

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.constant.CacheFilePaths
import com.ralsavex.module.webview.common.util.FileUtils

import java.io.File

/**
 * WebView初始化
 */
object WebViewInitialize {

    fun init(config: WebViewConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 7827,
                arrayOf<Class<*>>(WebViewConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        WebViewGlobal.init(config)
        // Runs after WebViewGlobal.init has finished, and again on every call to init().
        FileUtils.deleteFileOrDir(File(CacheFilePaths.RUNNING_CACHE))
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
