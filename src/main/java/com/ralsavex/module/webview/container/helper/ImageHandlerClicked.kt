/*
 * Callback that ends an image choice with a null result when the given clicked flag is still
 * false, such as when no item was picked.
 */
package com.ralsavex.module.webview.container.helper

import android.net.Uri
import android.webkit.ValueCallback

import kotlin.jvm.internal.Ref

internal class ImageHandlerClicked(
	private val clicked: Ref.BooleanRef,
	private val filePathCallback: ValueCallback<Array<Uri>>
) : () -> Unit {

	override fun invoke() {
		invokeCallback()
	}

	fun invokeCallback() {
		// 未点击任何选项时回调 null，结束本次选择
		if (!clicked.element) {
			filePathCallback.onReceiveValue(null)
		}
	}
}
