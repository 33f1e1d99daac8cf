/*
 * Forms a singly linked chain of WebChromeClient-style callbacks, each taking the
 * WebContainerLayout it concerns. Every method first offers its arguments to PatchProxy.proxy
 * together with the shared changeQuickRedirect and a number of its own; when that reports
 * isSupported, its result is returned and the rest is skipped. Otherwise the call is forwarded to
 * the child set by setChildDelegate, so a subclass override that does not call super cuts the
 * chain at that point. With no child, void methods do nothing, Boolean ones return false and
 * getters return null.
 */
package com.ralsavex.module.webview.container.delegate

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * WebChromeClient 代理层
 *
 */
abstract class WebChromeClientDelegate {
    //region 数据项
    /**
     * 子Delegate
     */
    private var _childDelegate: WebChromeClientDelegate? = null
    //endregion
    //region 基本方法

    /**
     * 设置子Delegate，如果存在的话将会调用子Delegate的方法
     *
     * @param delegate Delegate实例
     */
    fun setChildDelegate(delegate: WebChromeClientDelegate) {
        // The object array holds the arguments and the class array their declared types, in the
        // same order; Void.TYPE marks a method with no return value.
        if (PatchProxy.proxy(arrayOf<Any?>(delegate), this, changeQuickRedirect, false, 8258, arrayOf<Class<*>?>(WebChromeClientDelegate::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only one child is kept; a second call replaces the first, and longer chains come from
        // setting a child on the child.
        _childDelegate = delegate
    }
    //endregion
    //region 内部接口

    /**
     * 获得视频加载进度条View
     *
     * @param webContainerLayout 容器实例
     * @return 视频加载进度条View
     */
    open fun getVideoLoadingProgressView(webContainerLayout: WebContainerLayout): View? {
        // Passing View::class.java as the return type lets a supported proxy hand back a view,
        // which is cast to View? and returned as is.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout), this, changeQuickRedirect, false, 8259, arrayOf<Class<*>?>(WebContainerLayout::class.java), View::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        // With a child set, this returns whatever the child returns, possibly from further down
        // the chain; with no child it returns null.
        return if (_childDelegate != null) _childDelegate!!.getVideoLoadingProgressView(webContainerLayout) else null
    }

    /**
     * Forwards the custom view and its callback unchanged; nothing in this class invokes the
     * callback itself.
     */
    open fun onShowCustomView(webContainerLayout: WebContainerLayout, view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, view, callback), this, changeQuickRedirect, false, 8260, arrayOf<Class<*>?>(WebContainerLayout::class.java, View::class.java, WebChromeClient.CustomViewCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onShowCustomView(webContainerLayout, view, callback)
        }
    }

    /**
     * Goes down the same chain as onShowCustomView, so a delegate that got the show call also gets
     * the hide, unless one above it overrides without calling super.
     */
    open fun onHideCustomView(webContainerLayout: WebContainerLayout) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout), this, changeQuickRedirect, false, 8261, arrayOf<Class<*>?>(WebContainerLayout::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onHideCustomView(webContainerLayout)
        }
    }

    open fun onProgressChanged(webContainerLayout: WebContainerLayout, newProgress: Int) {
        // newProgress is boxed with Integer.valueOf to fit the Any array, while the type array
        // names the primitive int.
        if (PatchProxy.proxy(arrayOf(webContainerLayout, Integer.valueOf(newProgress)), this, changeQuickRedirect, false, 8262, arrayOf<Class<*>?>(WebContainerLayout::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onProgressChanged(webContainerLayout, newProgress)
        }
    }

    open fun onReceivedTitle(webContainerLayout: WebContainerLayout, title: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, title), this, changeQuickRedirect, false, 8263, arrayOf<Class<*>?>(WebContainerLayout::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onReceivedTitle(webContainerLayout, title)
        }
    }

    open fun onReceivedIcon(webContainerLayout: WebContainerLayout, icon: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, icon), this, changeQuickRedirect, false, 8264, arrayOf<Class<*>?>(WebContainerLayout::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onReceivedIcon(webContainerLayout, icon)
        }
    }

    open fun onReceivedTouchIconUrl(webContainerLayout: WebContainerLayout, url: String?, precomposed: Boolean) {
        // precomposed goes into the argument array as a Byte, 1 for true and 0 for false, beside a
        // boolean primitive in the type array.
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, url, (if (precomposed) 1 else 0).toByte()), this, changeQuickRedirect, false, 8265, arrayOf<Class<*>?>(WebContainerLayout::class.java, String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onReceivedTouchIconUrl(webContainerLayout, url, precomposed)
        }
    }

    open fun onConsoleMessage(webContainerLayout: WebContainerLayout, consoleMessage: ConsoleMessage?): Boolean {
        // Starts as false, so with no child the method returns false.
        var result = false
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, consoleMessage), this, changeQuickRedirect, false, 8266, arrayOf<Class<*>?>(WebContainerLayout::class.java, ConsoleMessage::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (_childDelegate != null) {
            result = _childDelegate!!.onConsoleMessage(webContainerLayout, consoleMessage)
        }
        return result
    }

    /**
     * Origin and callback go down the chain untouched; this class never answers the callback
     * itself.
     */
    open fun onGeolocationPermissionsShowPrompt(webContainerLayout: WebContainerLayout, origin: String?, callback: GeolocationPermissions.Callback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, origin, callback), this, changeQuickRedirect, false, 8267, arrayOf<Class<*>?>(WebContainerLayout::class.java, String::class.java, GeolocationPermissions.Callback::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onGeolocationPermissionsShowPrompt(webContainerLayout, origin, callback)
        }
    }

    /**
     * TargetApi only tells lint which API level this method is written for; it adds no runtime
     * check on the device's level.
     */
    @TargetApi(16)
    open fun openFileChooser(webContainerLayout: WebContainerLayout, uploadMsg: ValueCallback<Uri>?, acceptType: String, capture: String?): Boolean {
        // Example: in a chain A to B where B has no child, A forwards to B, B returns its initial
        // false, and A returns that false.
        var result = false
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, uploadMsg, acceptType, capture), this, changeQuickRedirect, false, 8268, arrayOf<Class<*>?>(WebContainerLayout::class.java, ValueCallback::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (_childDelegate != null) {
            result = _childDelegate!!.openFileChooser(webContainerLayout, uploadMsg, acceptType, capture)
        }
        return result
    }

    /**
     * Takes a callback for an array of Uris, unlike the single-Uri openFileChooser above; the
     * Boolean is whatever the deepest reached delegate returns, or false if there is no child.
     */
    @TargetApi(21)
    open fun onShowFileChooser(webContainerLayout: WebContainerLayout, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        var result = false
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, filePathCallback, fileChooserParams), this, changeQuickRedirect, false, 8269, arrayOf<Class<*>?>(WebContainerLayout::class.java, ValueCallback::class.java, WebChromeClient.FileChooserParams::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (_childDelegate != null) {
            result = _childDelegate!!.onShowFileChooser(webContainerLayout, filePathCallback, fileChooserParams)
        }
        return result
    }

    /**
     * Forwards the permission request without granting or denying it here.
     */
    @TargetApi(21)
    open fun onPermissionRequest(webContainerLayout: WebContainerLayout, request: PermissionRequest?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, request), this, changeQuickRedirect, false, 8270, arrayOf<Class<*>?>(WebContainerLayout::class.java, PermissionRequest::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onPermissionRequest(webContainerLayout, request)
        }
    }

    /**
     * Sent down the same chain as onPermissionRequest, so the delegate that took the request can
     * also see its cancellation.
     */
    @TargetApi(21)
    open fun onPermissionRequestCanceled(webContainerLayout: WebContainerLayout, request: PermissionRequest?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, request), this, changeQuickRedirect, false, 8271, arrayOf<Class<*>?>(WebContainerLayout::class.java, PermissionRequest::class.java), Void.TYPE).isSupported) {
            return
        }
        if (_childDelegate != null) {
            _childDelegate!!.onPermissionRequestCanceled(webContainerLayout, request)
        }
    }

    /**
     * Returns null when there is no child, and otherwise the child's Bitmap, which may itself be
     * null.
     */
    open fun getDefaultVideoPoster(webContainerLayout: WebContainerLayout): Bitmap? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout), this, changeQuickRedirect, false, 8272, arrayOf<Class<*>?>(WebContainerLayout::class.java), Bitmap::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap?
        }
        return if (_childDelegate != null) {
            _childDelegate!!.getDefaultVideoPoster(webContainerLayout)
        } else {
            null
        }
    } //endregion

    companion object {
        @JvmField
        @Transient
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
