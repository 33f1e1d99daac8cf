/*
 * Listener for prerender state changes; WebPrerenderCallbacks invokes each method on every
 * registered listener.
 */
package com.ralsavex.module.webview.prerender

interface WebPrerenderCallback {

	/**
	 * 可用预渲染池内容发生改变
	 */
	fun onAvailablePoolChange()

	/**
	 * 待渲染池内容发生改变
	 */
	fun onRenderingPoolChange()

	/**
	 * 配置数据发生改变
	 */
	fun onConfigDataChange()

	/**
	 * 黑名单发生改变
	 */
	fun onBlacklistChange()

	/**
	 * 开关状态发生改变
	 */
	fun onEnableStateChange()
}
