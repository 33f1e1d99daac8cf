package com.ralsavex.module.webview.container.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 网页`<input type="file">`的文件选择：交给系统文件选择器，结果回调给WebView
 */
class WebFileChooseHelper(private val webContainerLayout: WebContainerLayout) {

    private val scope = MainScope()

    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        if (filePathCallback == null || fileChooserParams == null) {
            return false
        }
        scope.launch {
            DefaultHandlerHandle(this@WebFileChooseHelper, fileChooserParams, filePathCallback).run()
        }
        return true
    }

    /**
     * 通过宿主Activity启动并等待结果；没有宿主Activity时按取消处理
     */
    suspend fun startActivityForResult(intent: Intent): Pair<Int, Intent?> =
        suspendCancellableCoroutine { cont ->
            val activity = webContainerLayout.host?.getHostActivity()
            if (activity == null) {
                cont.resume(Activity.RESULT_CANCELED to null)
                return@suspendCancellableCoroutine
            }
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                "web_file_chooser_" + webContainerLayout.requestUniqueId(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                if (cont.isActive) {
                    cont.resume(result.resultCode to result.data)
                }
            }
            cont.invokeOnCancellation { launcher.unregister() }
            launcher.launch(intent)
        }
}
