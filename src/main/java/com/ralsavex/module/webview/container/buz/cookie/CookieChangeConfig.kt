package com.ralsavex.module.webview.container.buz.cookie

/**
 * 监听cookie变更的配置。
 */
data class CookieChangeConfig(
		/**
		 * 检测指定名字的 cookie
		 */
		val inspectingNames: Set<String> = emptySet(),
)
