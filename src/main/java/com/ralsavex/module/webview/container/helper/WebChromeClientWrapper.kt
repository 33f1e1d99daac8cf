/*
 * Adapts WebView chrome events to a WebContainerLayout: each override first does any
 * container-side work (console logging, progress bar, skeleton and loading teardown, timestamp
 * injection, file chooser fallback) and then forwards the event to an optional delegate, passing
 * the layout instead of the raw WebView. Every body runs inside a try/catch that reports any
 * Throwable through WebContainer.reportWebException, so a throw from a delegate or layout call is
 * reported rather than escaping into WebView. Methods that return a value fall back to the
 * superclass result after a throw, except the file chooser, which returns false. Apart from the
 * swappable delegate, the only state is the flag that gates timestamp injection in
 * onProgressChanged.
 */
package com.ralsavex.module.webview.container.helper

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.widget.WebContainerLayout

class WebChromeClientWrapper(
    private val webContainerLayout: WebContainerLayout
) : WebChromeClient() {

    private var _delegate: WebChromeClientDelegate? = null
    /**
     * True once injectWebViewInitTimestamp has run for the current rise past 50% progress, so
     * injection happens once per crossing rather than on every progress tick.
     */
    private var _injectWebViewInitTimestamp = false

    /**
     * Setting has no side effects; while it is null every callback uses only the container work
     * and superclass behaviour.
     */
    var delegate: WebChromeClientDelegate?
        get() = _delegate
        set(value) {
            _delegate = value
        }

    /**
     * The delegate wins only with a non-null bitmap; a null result or a missing delegate falls
     * through the elvis to super, as does a throw after reporting.
     */
    override fun getDefaultVideoPoster(): Bitmap? = try {
        _delegate?.getDefaultVideoPoster(webContainerLayout)
            ?: super.getDefaultVideoPoster()
    } catch (t: Throwable) {
        WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        super.getDefaultVideoPoster()
    }

    override fun getVideoLoadingProgressView(): View? = try {
        _delegate?.getVideoLoadingProgressView(webContainerLayout)
            ?: super.getVideoLoadingProgressView()
    } catch (t: Throwable) {
        WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        super.getVideoLoadingProgressView()
    }

    /**
     * Each non-null message is logged before the delegate is asked, so logging happens even when
     * the delegate consumes it; the delegate also receives a null message unchanged.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean = try {
        consoleMessage?.apply {
            ZLog.log("[WV-WebConsole] [${sourceId()}#${lineNumber()}] [${messageLevel()}] [${message()}]")
        }
        // Only an explicit true counts as handled; false or no delegate lets super decide the
        // return value.
        if (_delegate?.onConsoleMessage(webContainerLayout, consoleMessage) == true) {
            true
        } else {
            super.onConsoleMessage(consoleMessage)
        }
    } catch (t: Throwable) {
        WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        super.onConsoleMessage(consoleMessage)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Logged outside the try so the origin is recorded even if the delegate throws; a null
        // origin is logged as an empty string.
        WebContainer.apmLogger.info("onGeolocationPermissionsShowPrompt", "origin", origin.orEmpty())
        try {
            // The callback is passed through untouched and is not invoked here, so any answer to
            // the prompt comes from the delegate.
            _delegate?.onGeolocationPermissionsShowPrompt(
                webContainerLayout,
                origin,
                callback
            )
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onHideCustomView() {
        try {
            // Super runs before the delegate, so if super throws the delegate is skipped for this
            // event; the same order holds for the icon, title, touch icon and custom view
            // callbacks below.
            super.onHideCustomView()
            _delegate?.onHideCustomView(webContainerLayout)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(request: PermissionRequest?) {
        try {
            // No super call here, so the request is handled by the delegate alone.
            _delegate?.onPermissionRequest(webContainerLayout, request)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        try {
            _delegate?.onPermissionRequestCanceled(webContainerLayout, request)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        try {
            webContainerLayout.progress = newProgress
            // Values of 100 or more finish the load: the bar and skeleton are hidden, and the host
            // loading view is hidden only if the host reports it as shown.
            if (newProgress >= 100) {
                webContainerLayout.progressVisible = false
                webContainerLayout.hideSkeleton()
                if (webContainerLayout.host?.isLoadingShown(null) == true) {
                    webContainerLayout.host?.hideLoading(null)
                }
            }
            // Re-arm the init timestamp injection whenever progress drops back below half
            if (newProgress < 50 && _injectWebViewInitTimestamp) {
                _injectWebViewInitTimestamp = false
            } else if (newProgress >= 50 && !_injectWebViewInitTimestamp) {
                _injectWebViewInitTimestamp = true
                webContainerLayout.injectWebViewInitTimestamp()
            }
            // Layout state is already updated when super and then the delegate run, so the
            // delegate sees the new progress on the layout.
            super.onProgressChanged(view, newProgress)
            _delegate?.onProgressChanged(webContainerLayout, newProgress)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        try {
            super.onReceivedIcon(view, icon)
            _delegate?.onReceivedIcon(webContainerLayout, icon)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        try {
            super.onReceivedTitle(view, title)
            _delegate?.onReceivedTitle(webContainerLayout, title)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        try {
            super.onReceivedTouchIconUrl(view, url, precomposed)
            _delegate?.onReceivedTouchIconUrl(webContainerLayout, url, precomposed)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        try {
            super.onShowCustomView(view, callback)
            _delegate?.onShowCustomView(webContainerLayout, view, callback)
        } catch (t: Throwable) {
            WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = try {
        // Traced before the delegate is consulted, so every chooser request is recorded whoever
        // handles it.
        BuryingPointUtils.trace(
            "ZHUANZHUANM",
            "openFileChooser",
            "type", "d",
            "url", webContainerLayout.getUrl()
        )
        if (_delegate?.onShowFileChooser(webContainerLayout, filePathCallback, fileChooserParams) == true) {
            true
        } else {
            // When the delegate does not claim the request, the layout's file chooser helper
            // decides whether the chooser is shown and supplies the return value.
            webContainerLayout.webFileChooseHelper.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
            )
        }
    } catch (t: Throwable) {
        WebContainer.reportWebException("WebContainer_WV-WebContainerLayout", t)
        // Returning false tells WebView the chooser was not shown, so the file path callback is
        // not expected to be answered.
        false
    }
}
