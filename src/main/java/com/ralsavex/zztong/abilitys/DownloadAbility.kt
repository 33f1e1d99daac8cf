/*
 * Web bridge ability that downloads a URL on a background thread into the app-specific downloads
 * folder, then completes the web request with the local path or an error code.
 */
package com.ralsavex.zztong.abilitys

import android.net.Uri
import android.os.Environment
import com.ralsavex.module.webview.common.util.FileUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import java.io.File

/**
 * 下载api：把网页给出的文件下载到应用的下载目录，回传本地路径
 */
@AbilityGroupForWeb
class DownloadAbility : AbilityForWeb() {

    data class DownloadParams(
        val url: String?,
        val fileName: String?
    ) : InvokeParam()

    @AbilityMethodForWeb(param = DownloadParams::class)
    fun download(req: WebViewReq<DownloadParams>) {
        val activity = hostActivity
        val url = req.data.url
        /**
         * A missing host activity or an empty URL fails at once with code -1.
         */
        if (activity == null || url.isNullOrEmpty()) {
            req.complete(-1, "下载地址为空")
            return
        }
        /**
         * Keeps only the last path element of the given name or URL, so "a/b/c.pdf" becomes
         * "c.pdf", and falls back to "download" for an empty name, "." or "..".
         */
        val name = File(req.data.fileName ?: Uri.parse(url).lastPathSegment ?: "download").name
            .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "download"
        val dest = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
        Thread {
            val success = FileUtils.downloadFile(url, dest)
            // Completion is posted back to the UI thread, and a successful result carries the
            // absolute file path.
            activity.runOnUiThread {
                if (success) {
                    req.complete(0, "下载成功", mapOf<String, Any?>("path" to dest.absolutePath))
                } else {
                    req.complete(-1, "下载失败")
                }
            }
        }.start()
    }
}
