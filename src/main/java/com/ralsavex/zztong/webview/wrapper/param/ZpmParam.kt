/*
 * Extends InvokeParam with two private, nullable source values, a page query and a subpage ID,
 * readable through refPageQuery and getRefSubpageID; nothing in this class assigns them, so both
 * start as null.
 */
package com.ralsavex.zztong.webview.wrapper.param

import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam

open class ZpmParam:InvokeParam() {
	private var refpagequery: String? = null
	/**
	 *
	 * 报告，来源子页面id
	 */
	private var refsubpageID: String? = null
	/**
	 *
	 * 报告，来源参数(业务参数)
	 *
	 */
	val refPageQuery: String?
		get() = refpagequery

	/**
	 *
	 * 报告，来源子页面id
	 */
	fun getRefSubpageID(): String? {
		return refsubpageID
	}

	companion object {
		@JvmStatic
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
