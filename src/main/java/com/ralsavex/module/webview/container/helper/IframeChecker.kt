/*
 * Watches a WebView's navigation and, unless the visited URL passes the official-host whitelist,
 * polls the page every five seconds for iframe src values and checks each against
 * WhiteListManager. doUpdateVisitedHistory starts one polling coroutine per navigation and cancels
 * the one before it. onPageStarted stores the first URL seen, which every check receives as
 * initialUrl. Failing iframes go to the invalidIframeTag callback, and every result is logged. All
 * work runs in one main-thread scope that is cancelled on ON_DESTROY.
 */
package com.ralsavex.module.webview.container.helper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.buz.whitelist.WhitelistValidator
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.DefaultVerifyStrategy
import com.ralsavex.module.webview.container.delegate.PageLoadObserver

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

/**
 * The callback gets the page URL and the failing result, and fires again on every poll while the
 * iframe stays on the page.
 */
class IframeChecker(val invalidIframeTag: (String, ValidateResult) -> Unit) :
    PageLoadObserver(), LifecycleEventObserver {

    // 当url加载完成5s后才执行script拉取iframe标签
    private var checkJob: Job? = null
    /**
     * Set only while null or empty, so it keeps the first URL this checker saw.
     */
    private var initialUrl: String? = null
    /**
     * Read on each verify call, so a change applies from the next poll.
     */
    var whiteListExtendVO: WhiteListExtendVO? = null

    /**
     * The main dispatcher keeps evaluateJavascript and webView.url on the UI thread.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * Built from WebContainer.whiteListConfig() on first use and not rebuilt afterwards.
     */
    private val officialHostValidator by lazy {
        val whiteListConfig = WebContainer.whiteListConfig()
        WhitelistValidator(whiteListConfig?.defOpenHostPathWhiteList, DefaultVerifyStrategy())
    }

    @SuppressLint("CheckResult")
    private suspend fun getIframesTag(webView: WebView) = suspendCancellableCoroutine<List<String>?> { continuation ->
        // js方法
        val iframeToJson =
            """
(function(){
    var iframes = document.getElementsByTagName('iframe');
    if (iframes.length) {
    var data = new Array();
      [].forEach.call(iframes, function(el) {
        if (el && el.src) {
          data.push(el.src);
        }
      });
    }
    iframes = null;
    return JSON.stringify(data);
})();
                """.trimIndent()
        // With no iframes, data stays undefined and JSON.stringify returns undefined, which comes
        // back here as "null".
        webView.evaluateJavascript(iframeToJson) { result ->
            var json = result ?: ""
            var iframeSsrc: List<String>? = null
            if (!json.isNullOrEmpty() && "null" != json) {
                if (json.length > 1 && json[0] == 34.toChar() && json[json.length - 1] == 34.toChar()) json =
                    json.substring(1, json.length - 1)
                // Only escaped quotes are undone here, and other escape sequences stay as they
                // are.
                json = json.replace("\\\"", "\"")
                try {
                    iframeSsrc = Gson().fromJson<List<String>>(
                        json,
                        object : TypeToken<List<String?>?>() {}.type
                    )
                } catch (e: Exception) {
                    ZLog.printLog(
                        20,
                        "iframes json parse fail e:" + e.message + " json:" + json
                    )
                    WebContainer.apmLogger.info(
                        "iframeSrcCheckJsonException",
                        "url", webView.url.orEmpty(),
                        "message", e.message.orEmpty(),
                        "json", json,

                        )
                }
            }
            // Resumed exactly once per callback, with null when nothing was parsed.
            continuation.resume(iframeSsrc)
        }
    }

    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
        if (webView == null || url == null) {
            return
        }
        // Only the latest navigation is polled.
        checkJob?.cancel(CancellationException("page load"))
        checkJob =  coroutineScope.launch {
            // The current URL is checked as both source and target. If it is an official host, no
            // polling starts.
            val validOfficial = officialHostValidator.verify(url, url, null, whiteListExtendVO)
            if (validOfficial.isValid) {
                return@launch
            }
            // This loop ends only through cancellation, which delay observes.
            repeat(Int.MAX_VALUE) {
                delay(5000)
                val iframeSrcList = getIframesTag(webView)
                if (!iframeSrcList.isNullOrEmpty()) {
                    for (targetUrl in iframeSrcList) {
                        // Each src is judged against the current URL and the first URL this
                        // checker recorded.
                        val iRet = WhiteListManager.getInstance().isUrlSafeToLoad(
                            url,
                            targetUrl,
                            null,
                            initialUrl,
                            whiteListExtendVO
                        )
                        if (!iRet.isValid) {
                            invalidIframeTag(url, iRet)
                        }
                        WebContainer.apmLogger.info(
                            "iframeSrcCheckResult",
                            "initialUrl", initialUrl.orEmpty(),
                            "currentUrl", url,
                            "targetUrl", targetUrl,
                            "isValid", if (iRet.isValid) "1" else "0"
                        )
                    }
                }
            }
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        if(initialUrl.isNullOrEmpty()) {
            initialUrl = url
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Cancelling the scope stops the running poll, and later launches in it never run.
        if(event == Lifecycle.Event.ON_DESTROY) {
            coroutineScope.cancel(CancellationException("WebView destroyed"))
        }
    }
}
