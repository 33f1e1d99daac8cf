/*
 * Takes over URLs that are not http or https and opens them through an Android Intent instead of
 * the WebView. checkLocalUrl filters the URL, records a tracking event and a log line, then hands
 * off to runLocalUrl. runLocalUrl picks the Intent shape from the URL prefix, starts it, and warns
 * the user when no app can handle it.
 */
package com.ralsavex.module.webview.container.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralsavex.module.webview.container.WebContainer

object WebViewLocalUrlJumper {

    private fun runLocalUrl(url: String, context: Context?) {
        // Prefixes are matched case-sensitively in this order; the fallback Intent has no action,
        // only the data URI and the browsable category, with component and selector cleared.
        val intent: Intent =
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                } else if (url.startsWith("zhuanzhuangame")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent
                } else if(url.startsWith("weixin://biz/ww/")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent
                } else {
                    val intent = Intent()
                    intent.data = Uri.parse(url)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent
                }
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            // Only a missing handler shows the toast; any other launch failure is dropped
            // silently.
            if (e is ActivityNotFoundException) {
                WebContainer.delegate().toastDelegate.showToastAlert("没有安装相应客户端，请安装后尝试")
            }
        }
    }

    /**
     * Returns true once it has taken over the URL, even when the context is null and nothing
     * starts; false tells the caller to handle the URL itself.
     */
    fun checkLocalUrl(context: Context?, url: String?, sourceUrl: String?): Boolean {
        if (url == null) return false
        if (!url.isLocalUrlWeak()) return false
        // In debug builds, a URL containing file: anywhere is left to the caller.
        if (WebContainer.isDebug() && url.contains("file:")) return false
        BuryingPointUtils.trace(
                "ZHUANZHUANM",
                "jumpLocalUrl",
                "url",
                url,
                "sourceUrl",
                sourceUrl.orEmpty()
        )
        com.dortefen.ralsavex.support.zlog.main.ZLog.log("asdf -> 传入的url是非http、https链接 $url")
        runLocalUrl(url, context)
        return true
    }


}
