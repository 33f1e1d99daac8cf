/*
 * Runs the platform file chooser for a WebView upload request and passes the picked URIs back
 * through filePathCallback. The intent comes from FileChooserParams and is started with the
 * helper's suspending startActivityForResult. The result is parsed with
 * FileChooserParams.parseResult, and any throwable is reported and answered with null.
 */
package com.ralsavex.module.webview.container.helper

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams

import com.ralsavex.module.webview.container.WebContainer


internal class DefaultHandlerHandle(
	private val helper: WebFileChooseHelper,
	private val fileChooserParams: FileChooserParams,
	private val filePathCallback: ValueCallback<Array<Uri>>
) {

	/**
	 * 通过系统文件选择器选择文件，并将结果回调给 WebView；出错时上报并回调 null
	 */
	suspend fun run() {
		try {
			val takePictureIntent = fileChooserParams.createIntent()
			takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			val (resultCode, intent) = helper.startActivityForResult(takePictureIntent)
			intent?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val uris = FileChooserParams.parseResult(resultCode, intent)
			filePathCallback.onReceiveValue(uris)
		} catch (e: Throwable) {
			WebContainer.reportWebException("WebContainer_WebFileChooser", e)
			// A null result still answers the pending request.
			filePathCallback.onReceiveValue(null)
		}
	}
}
