/*
 * Optionally supplies class orderings for back and close interception; both default null.
 */
package com.ralsavex.module.webview.container.buz.bridge.sort

interface IAbilityForWebSortRule {

	/**
	 * onBack 拦截顺序
	 */
	fun getOnBackSortRule(): List<Class<*>>? = null

	/**
	 * onClose 拦截顺序
	 */
	fun getOnCloseSortRule(): List<Class<*>>? = null
}
