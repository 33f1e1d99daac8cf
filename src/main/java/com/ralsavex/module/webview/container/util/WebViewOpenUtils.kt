/*
 * Supplies the WebView user agent, cached once per process, and startup helpers for the WebView
 * data directory lock file on API 28 and later. The user agent comes either from a live WebView or
 * from WebSettings.getDefaultUserAgent with the container's extra tokens appended. All getters
 * share one cached field, so whichever runs first sets the value the others return.
 */
package com.ralsavex.module.webview.container.util

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import com.ralsavex.module.webview.container.WebContainer
import java.io.File
import java.io.RandomAccessFile

object WebViewOpenUtils {
    /**
     * An empty string counts as cached for getUserAgent but not for the two WithoutWebView
     * getters, which retry while it is empty.
     */
    private var sUserAgent: String? = null

    fun getUserAgent(webView: WebView): String {
        return sUserAgent ?: kotlin.run {
            WebViewUtils.initUserAgent(webView)

            webView.settings?.userAgentString?.also { sUserAgent = it }
                    ?: "".also { sUserAgent = it }
        }
    }

    /**
     * 通过 WebSettings.getDefaultUserAgent 取到ua并拼接额外的ua，此方法 不会去调用 WebView(context)
     */
    fun getUserAgentWithoutWebView(context: Context): String {
        if (sUserAgent.isNullOrEmpty()) {
            try {
                var userAgentTmp = WebSettings.getDefaultUserAgent(context)
                if (!userAgentTmp.isNullOrEmpty()) {
                    val extra = WebContainer.userAgentExtra()
                    extra.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            // Each non-empty extra token is appended after a space, so base UA
                            // plus tokens a and b gives UA a b.
                            userAgentTmp += " $it"
                        }
                    }
                }
                sUserAgent = userAgentTmp
            } catch (ex: Throwable) {

            }
        }
        return sUserAgent ?: ""
    }

    /**
     * Same as getUserAgentWithoutWebView, except that failures from WebSettings reach the caller.
     */
    fun getUserAgentWithoutWebViewThrowsException(context: Context): String {
        if (sUserAgent.isNullOrEmpty()) {
            var userAgentTmp = WebSettings.getDefaultUserAgent(context)
            if (!userAgentTmp.isNullOrEmpty()) {
                val extra = WebContainer.userAgentExtra()
                extra.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        userAgentTmp += " $it"
                    }
                }
            }
            sUserAgent = userAgentTmp
        }
        return sUserAgent ?: ""
    }

    /**
     * 将不是可打印ASCII字符的字符替换为"?"
     */
    fun toValidUserAgent(userAgent: String?): String? {
        if (userAgent.isNullOrBlank()) {
            return userAgent
        }

        val builder = StringBuffer()
        for (index in userAgent.indices) {
            val char = userAgent[index]
            // Keeps only 0x20 through 0x7E; a tab or a non-ASCII letter becomes one ? per UTF-16
            // char.
            if (char.toInt() > 0x1F && char.toInt() < 0x7F) {
                builder.append(char)

            } else {
                builder.append("?")
            }
        }

        return builder.toString()
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun ensureWebViewDataDirLock(context: Context, suffix: String) {
        val lockFile = File(context.dataDir, "app_webview$suffix/webview_data.lock")
        if (!lockFile.exists()) return
        try {
            // Takes and at once releases an exclusive lock; when another process holds it, tryLock
            // returns null and the close call throws, so that case also lands in the catch.
            val lock = RandomAccessFile(lockFile, "rw").channel.tryLock()
            lock.close()
        } catch (t: Throwable) {
            t.printStackTrace()
            (lockFile.exists() && lockFile.delete()).run {
                createWebViewLockFile(lockFile, this)
            }
        }
    }

    fun fixWebViewDataDirLock(context: Context) {
        try {
            var lockFileDirSuffix = ""
            val processName = Application.getProcessName()
            if (!TextUtils.equals(context.packageName, processName)) {
                val dataDirSuffix: String =
                        if (TextUtils.isEmpty(processName)) context.packageName else processName
                // This must run before any WebView exists in the process; a process pkg:web of
                // package pkg gets its lock file under app_webview_pkg:web.
                WebView.setDataDirectorySuffix(dataDirSuffix)
                lockFileDirSuffix = "_$dataDirSuffix"
            }
            ensureWebViewDataDirLock(context, lockFileDirSuffix)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // 当前不做任何处理
    internal fun fixWebViewGPUCacheCrash(appContext: Context) {
    }

    private fun createWebViewLockFile(
            lockFile: File,
            create: Boolean
    ) {
        try {
            if (!create || lockFile.exists()) return
            lockFile.createNewFile()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
