/*
 * Forwards WebViewClient-style page events down a chain of delegates, where each delegate holds at
 * most one child of the same type. Every method first calls PatchProxy.proxy with its arguments, a
 * numeric id and its parameter classes. If the proxy reports isSupported, its answer stands and
 * the child is never reached. Otherwise the call goes to the child. With no child, void methods do
 * nothing, boolean methods return false, interception methods return null, and onRenderProcessGone
 * returns ON_RENDER_PROCESS_GONE_ZZ_DEFAULT. A subclass that overrides a method must call super to
 * keep the rest of the chain running.
 */
package com.ralsavex.module.webview.container.delegate

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * The single child pointer is the only instance state, and a delegate cannot see its parent. If a
 * delegate is set as its own descendant, every forwarding call recurses without end.
 */
abstract class WebViewClientDelegate {
	
	/**
	 * 当前 WebViewClientDelegate 的孩子指针；
	 *  1、所有 WebContainerViewClient 方法实现，优先走 Delegate 的，而不是直接走 默认的实现；
	 *  2、每个 Delegate 的实现可设置自己的孩子 WebViewClientDelegate；形成责任链；
	 * */
	private var _childDelegate: WebViewClientDelegate? = null
	
	/**
	 * 重设孩子代理
	 * */
	fun setChildDelegate(delegate: WebViewClientDelegate) {
		// Each of the eleven methods passes its own id, from 8273 to 8283, plus its parameter
		// types, so the proxy can tell the overloads apart.
		if (PatchProxy.proxy(arrayOf(delegate),
						this,
						changeQuickRedirect,
						false,
						8273,
						arrayOf(WebViewClientDelegate::class.java), Void.TYPE).isSupported) {
			return
		}
		// This replaces any earlier child outright. Because the parameter is non-null, this setter
		// cannot clear the child.
		_childDelegate = delegate
	}
	
	open fun onPageFinished(webContainerLayout: WebContainerLayout, url: String?) {
		if (PatchProxy.proxy(arrayOf(webContainerLayout, url),
						this,
						changeQuickRedirect,
						false,
						8280,
						arrayOf(WebContainerLayout::class.java, String::class.java),
						Void.TYPE)
						.isSupported) {
			return
		}
		// The null-safe call ends the event here when no child is set.
		_childDelegate?.onPageFinished(webContainerLayout, url)
	}
	
	open fun onPageStarted(
			webContainerLayout: WebContainerLayout,
			url: String?,
			favicon: Bitmap?
	) {
		if (PatchProxy.proxy(arrayOf(webContainerLayout, url, favicon),
						this,
						changeQuickRedirect,
						false,
						8279,
						arrayOf(WebContainerLayout::class.java, String::class.java, Bitmap::class.java),
						Void.TYPE)
						.isSupported) {
			return
		}
		_childDelegate?.onPageStarted(webContainerLayout, url, favicon)
	}
	
	/**
	 * This is the errorCode/description overload. It forwards only to the same overload in the
	 * child, so a child that overrides only the API 23 request/error form never sees events sent
	 * through this form.
	 */
	open fun onReceivedError(
			webContainerLayout: WebContainerLayout,
			errorCode: Int,
			description: String?,
			failingUrl: String?
	) {
		if (PatchProxy.proxy(arrayOf(webContainerLayout, errorCode, description, failingUrl),
						this,
						changeQuickRedirect,
						false,
						8281,
						arrayOf(WebContainerLayout::class.java, java.lang.Integer.TYPE, String::class.java, String::class.java),
						Void.TYPE)
						.isSupported) {
			return
		}
		_childDelegate?.onReceivedError(webContainerLayout, errorCode, description, failingUrl)
	}
	
	open fun onReceivedSslError(
			webContainerLayout: WebContainerLayout,
			handler: SslErrorHandler?,
			error: SslError?
	) {
		if (PatchProxy.proxy(arrayOf(webContainerLayout, handler, error),
						this,
						changeQuickRedirect,
						false,
						8276,
						arrayOf(WebContainerLayout::class.java, SslErrorHandler::class.java, SslError::class.java),
						Void.TYPE)
						.isSupported) {
			return
		}
		_childDelegate?.onReceivedSslError(webContainerLayout, handler, error)
	}
	
	/**
	 * @return 返回响应的数据流；
	 * **/
	open fun shouldInterceptRequest(webContainerLayout: WebContainerLayout, url: String?): WebResourceResponse? {
		val result = PatchProxy.proxy(arrayOf(webContainerLayout, url),
				this,
				changeQuickRedirect,
				false,
				8277,
				arrayOf(WebContainerLayout::class.java, String::class.java),
				WebResourceResponse::class.java)
		if (result.isSupported) {
			// The cast is to the nullable type, so a null answer from the proxy still counts as
			// handled and skips the child.
			return result.result as WebResourceResponse?
		}
		return _childDelegate?.shouldInterceptRequest(webContainerLayout, url)
	}
	
	/**
	 * @param url url 地址；
	 * @return 是否处理了该事件；
	 * **/
	open fun shouldOverrideUrlLoading(webContainerLayout: WebContainerLayout, url: String?): Boolean {
		val result = PatchProxy.proxy(arrayOf(webContainerLayout, url),
				this,
				changeQuickRedirect,
				false,
				8274,
				arrayOf(WebContainerLayout::class.java, String::class.java),
				java.lang.Boolean.TYPE)
		if (result.isSupported) {
			return result.result as Boolean
		}
		// With no child, the result is false, which the doc comment above treats as "not handled".
		return _childDelegate?.shouldOverrideUrlLoading(webContainerLayout, url) ?: false
	}
	
	// <editor-fold desc="处理 请求的相关信息">
	/**
	 * @return 返回响应的数据流；
	 * **/
	@TargetApi(21)
	open fun shouldInterceptRequest(webContainerLayout: WebContainerLayout, request: WebResourceRequest?): WebResourceResponse? {
		val result = PatchProxy.proxy(arrayOf(webContainerLayout, request),
				this,
				changeQuickRedirect,
				false,
				8278,
				arrayOf(WebContainerLayout::class.java, WebResourceRequest::class.java),
				WebResourceResponse::class.java)
		if (result.isSupported) {
			return result.result as WebResourceResponse?
		}
		return _childDelegate?.shouldInterceptRequest(webContainerLayout, request)
	}
	
	/**
	 * @param request [WebResourceRequest]
	 * @return 是否处理了该事件；
	 * **/
	@TargetApi(24)
	open fun shouldOverrideUrlLoading(webContainerLayout: WebContainerLayout, request: WebResourceRequest?): Boolean {
		val result = PatchProxy.proxy(arrayOf(webContainerLayout, request),
				this,
				changeQuickRedirect,
				false,
				8275,
				arrayOf(WebContainerLayout::class.java, WebResourceRequest::class.java),
				java.lang.Boolean.TYPE)
		if (result.isSupported) {
			return result.result as Boolean
		}
		// This is the same fallback as the String overload, but it is reached only through the
		// WebResourceRequest form.
		return _childDelegate?.shouldOverrideUrlLoading(webContainerLayout, request) ?: false
	}
	// </editor-fold>

	// <editor-fold desc="error callback for Build.VERSION_CODES.M">
	@TargetApi(23)
	open fun onReceivedError(
			webContainerLayout: WebContainerLayout,
			request: WebResourceRequest?,
			error: WebResourceError?
	) {
		if (PatchProxy.proxy(arrayOf(webContainerLayout, request, error),
						this,
						changeQuickRedirect,
						false,
						8282,
						arrayOf(WebContainerLayout::class.java, WebResourceRequest::class.java, WebResourceError::class.java),
						Void.TYPE)
						.isSupported) {
			return
		}
		_childDelegate?.onReceivedError(webContainerLayout, request, error)
	}
	// </editor-fold>
	
	// <editor-fold desc="render process gone callback for Build.VERSION_CODES.O">
	/*
	* 渲染进程退出时的处理方式，返回 ON_RENDER_PROCESS_GONE_* 之一；
	* 没有孩子代理时返回 ON_RENDER_PROCESS_GONE_ZZ_DEFAULT；
	* */
	@TargetApi(Build.VERSION_CODES.O)
	open fun onRenderProcessGone(view: WebView?): Int {
		val result = PatchProxy.proxy(arrayOf(view),
				this,
				changeQuickRedirect,
				false,
				8283,
				arrayOf(WebView::class.java),
				Int::class.javaPrimitiveType)
		if (result.isSupported) {
			// The boxed proxy result is unboxed here, to match the primitive int type passed to
			// the proxy.
			return result.result as Int
		}
		// Example: in a chain A → B where B has no child and neither overrides this method, A
		// returns B's answer, which is ON_RENDER_PROCESS_GONE_ZZ_DEFAULT (1).
		return _childDelegate?.onRenderProcessGone(view) ?: ON_RENDER_PROCESS_GONE_ZZ_DEFAULT
	}
	// </editor-fold>
	
	companion object {
		/**
		 * A single value is shared by every instance and every method. It is passed to each
		 * PatchProxy call and is never assigned in this class.
		 */
		@JvmStatic
		private val changeQuickRedirect: ChangeQuickRedirect? = null
		
		
		/**
		 * 表示 交由系统默认处理 renderProcessGone 事件；
		 * */
		val ON_RENDER_PROCESS_GONE_SYSTEM_DEFAULT = 0x00
		
		/**
		 * 表示 当前框架的默认实现；
		 * */
		val ON_RENDER_PROCESS_GONE_ZZ_DEFAULT = 0x01
		
		/**
		 * 表示 使用者 自行决定该事件的处理；
		 * */
		val ON_RENDER_PROCESS_GONE_USER_DEFAULT = 0x02
		
		/**
		 * 表示 应用处理了该事件，重建一个 webView;
		 * */
		val ON_RENDER_PROCESS_GONE_RELOAD_WEB_VIEW = 0x03
	}
	
}
