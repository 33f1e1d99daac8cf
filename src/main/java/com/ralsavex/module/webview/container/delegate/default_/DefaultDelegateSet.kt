/*
 * Builds a WebContainerDelegateSet by passing eight anonymous delegates to the superclass
 * constructor, in this order: toast, log, exception, burying point, web, cookie, ppu and location.
 * Only the toast delegate uses the config. It reaches the config through the application context.
 * Log, exception and burying-point calls are written to android.util.Log. The web, cookie, ppu and
 * location delegates ignore their arguments and return fixed values.
 */
package com.ralsavex.module.webview.container.delegate.default_

import android.util.Log
import android.widget.Toast
import com.ralsavex.module.webview.container.WebContainerConfig
import com.ralsavex.module.webview.container.buz.cookie.data.ClearCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.SyncCookieData
import com.ralsavex.module.webview.container.delegate.IBuryingPointDelegate
import com.ralsavex.module.webview.container.delegate.ICookieDelegate
import com.ralsavex.module.webview.container.delegate.IExceptionDelegate
import com.ralsavex.module.webview.container.delegate.ILocationDelegate
import com.ralsavex.module.webview.container.delegate.ILogDelegate
import com.ralsavex.module.webview.container.delegate.IPpuDelegate
import com.ralsavex.module.webview.container.delegate.IToastDelegate
import com.ralsavex.module.webview.container.delegate.IWebDelegate
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet
import com.ralsavex.module.webview.container.widget.WebContainerHost

/**
 * 默认代理
 */
class DefaultDelegateSet(webContainerConfig: WebContainerConfig?) : WebContainerDelegateSet(
    object : IToastDelegate {
        /**
         * Shows a long toast using the application as context. Nothing happens when the config or
         * its application is null. showToast below does exactly the same thing, so both calls look
         * identical to the user.
         */
        override fun showToastAlert(message: String) {
            webContainerConfig?.application?.apply {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }

        override fun showToast(message: String) {
            webContainerConfig?.application?.apply {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }
    },
    object : ILogDelegate {
        // The empty body drops debug messages. The other levels wrap the tag in brackets, so tag
        // "web" is logged as "[web]".
        override fun onLogDebug(tag: String, msg: String) {
        }

        override fun onLogInfo(tag: String, msg: String) {
            Log.i("[$tag]", msg)
        }

        override fun onLogWarn(tag: String, msg: String) {
            Log.w("[$tag]", msg)
        }

        override fun onLogWarn(tag: String, msg: String, throwable: Throwable?) {
            Log.w("[$tag]", msg, throwable)
        }

        override fun onLogError(tag: String, msg: String) {
            Log.e("[$tag]", msg)
        }

        override fun onLogError(tag: String, msg: String, throwable: Throwable?) {
            Log.e("[$tag]", msg, throwable)
        }
    },
    object : IExceptionDelegate {
        // The exception is only logged at warn level under a fixed tag; it is not rethrown.
        override fun onException(message: String, throwable: Throwable?) {
            Log.w("异常", message, throwable)
        }
    },
    object : IBuryingPointDelegate {
        override fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?) {
            // A null params map prints as an empty string, so the line ends with "params=".
            // Otherwise Map.toString is used, giving for example "pageType=a actionType=b
            // params={k=v}".
            Log.i("埋点", String.format("pageType=%s actionType=%s params=%s", pageType, actionType, params?.toString() ?: ""))
        }
    },
    object : IWebDelegate {
        // The user agent is ignored.
        override fun onInitUserAgent(userAgent: String) {
        }

        override fun appendUrl(host: WebContainerHost, url: String): String {
            // The URL is returned unchanged, so nothing is appended for any host.
            return url
        }
    },
    object : ICookieDelegate {
        override fun getSyncCookies(url: String, commonData: Map<String, String>): SyncCookieData {
            // Each call returns a new, empty list, whatever the URL or common data.
            return SyncCookieData(ArrayList())
        }

        override fun getClearCookies(url: String, urlCurrentCookie: String?, commonData: Map<String, String>): ClearCookieData {
            // Every URL gets the same result, built from true and null; the current cookie and
            // common data are not read.
            return ClearCookieData(true, null)
        }
    },
    object : IPpuDelegate {
        // Both getters return an empty string rather than null.
        override fun getPpu(): String? {
            return ""
        }

        override fun getSafePpu(): String? {
            return ""
        }
    },
    object : ILocationDelegate {
        override fun getLatLng(): Array<Double?>? {
            // Always returns a two-element array holding 0.0 and 0.0, never null or null entries.
            return arrayOf(0.0, 0.0)
        }
    },
)
