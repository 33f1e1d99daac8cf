/*
 * Handles an item click in the image choice list. It sets the clicked flag, then launches the
 * choose action for position 0 or the cancel action for position 1 in coroutineScope, and answers
 * null for any other position.
 */
package com.ralsavex.module.webview.container.helper

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageHandlerItemClick(
	private val clicked: Ref.BooleanRef,
	private val coroutineScope: CoroutineScope,
	private val filePathCallback: ValueCallback<Array<Uri>>,
	private val handler: WebFileChooseHelper.ImageHandler,
	private val fileChooserParams: FileChooserParams
) : (Int) -> Unit {

	override fun invoke(position: Int) {
		// Set before branching, so any check of this flag sees the click even while a launched
		// action is still running.
		clicked.element = true
		when (position) {
			0 -> {
				coroutineScope.launch {
					ImageHandlerChooseAction(handler, filePathCallback, fileChooserParams).run()
				}
			}
			1 -> {
				coroutineScope.launch {
					ImageHandlerCancelAction(handler, filePathCallback).run()
				}
			}
			else -> {
				filePathCallback.onReceiveValue(null)
			}
		}
	}
}
