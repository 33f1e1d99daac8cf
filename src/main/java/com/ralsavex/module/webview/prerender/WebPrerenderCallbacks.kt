/*
 * Holds a single registry of WebPrerenderCallback listeners and fans each kind of prerender change
 * out to them. Listeners are added and removed through the public methods, while the dispatch
 * methods stay internal to the module. Every dispatch walks the whole set in insertion order and
 * calls one listener method per entry.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object WebPrerenderCallbacks {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * A set, so registering the same listener twice still gives one call per dispatch; it is
	 * created on first access.
	 */
	private val callbacks:MutableSet<WebPrerenderCallback> by lazy {
		mutableSetOf()
	}

	fun addCallback(callback: WebPrerenderCallback) {
		// If PatchProxy reports the call as supported, this returns without registering the
		// listener.
		val proxy = PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 9313, arrayOf<Class<*>>(WebPrerenderCallback::class.java), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		callbacks.add(callback)
	}

	internal fun dispatchAvailablePoolChange(){
		val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9317, emptyArray<Class<*>>(), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		for (callback in callbacks) {
			// A Throwable from one listener is caught and printed, so the remaining listeners are
			// still notified.
			try {
				callback.onAvailablePoolChange()
			}catch (e:Throwable){
				e.printStackTrace()
			}
		}
	}

	internal fun dispatchBlacklistChange(){
		val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9319, emptyArray<Class<*>>(), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		for (callback in callbacks) {
			try {
				callback.onBlacklistChange()
			}catch (e:Throwable){
				e.printStackTrace()
			}
		}
	}

	internal fun dispatchConfigDataChange(){
		val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9316, emptyArray<Class<*>>(), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		for (callback in callbacks) {
			try {
				callback.onConfigDataChange()
			}catch (e:Throwable){
				e.printStackTrace()
			}
		}
	}

	internal fun dispatchEnableStateChange(){
		val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9315, emptyArray<Class<*>>(), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		for (callback in callbacks) {
			try {
				callback.onEnableStateChange()
			}catch (e:Throwable){
				e.printStackTrace()
			}
		}
	}

	internal fun dispatchRenderingPoolChange(){
		val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9318, emptyArray<Class<*>>(), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		for (callback in callbacks) {
			try {
				callback.onRenderingPoolChange()
			}catch (e:Throwable){
				e.printStackTrace()
			}
		}
	}

	fun removeCallback(callback: WebPrerenderCallback) {
		val proxy = PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 9314, arrayOf<Class<*>>(WebPrerenderCallback::class.java), Void.TYPE);
		if (proxy.isSupported) {
			return
		}

		// Removing a listener that was never added leaves the set unchanged.
		callbacks.remove(callback)
	}
}
