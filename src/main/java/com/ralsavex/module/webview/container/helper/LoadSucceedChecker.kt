/*
 * Detects a blank page after an H5 load by running JavaScript in the WebView: it reads a delay
 * from a `zz-require-native-check` meta tag, waits that many seconds, then looks for a marker
 * element. If the marker is missing, it calls the host's `showError()`, and it logs both steps to
 * `apmLogger`. `checkJob` allows only one check at a time and is cleared when that job ends.
 * Checks start from `onPageFinished` or `preRenderOnViewWillAppear`, and `ON_DESTROY` cancels the
 * shared scope, which also cancels any pending check.
 */
package com.ralsavex.module.webview.container.helper

import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 用于h5页面加载后(onPageFinished)检查页面是否白屏
 */
class LoadSucceedChecker(
    private val webContainerLayout: WebContainerLayout
) : PageLoadObserver(), LifecycleEventObserver {
    /**
     * 开关
     */
    private val enabled = WebContainer.h5LoadSucceedCheck()

    /**
     * The Main dispatcher keeps the `evaluateJavascript` calls on the UI thread, which `WebView`
     * requires.
     */
    private val coroutineScope by lazy {
        CoroutineScope(
            Job() + Dispatchers.Main
        )
    }

    /**
     * 当前正在进行的检测
     */
    private var checkJob: Job? = null

    /**
     * 执行一次检测
     *
     * @param url 需要检测的url
     * @param webView 需要检测的webView
     */
    private fun check(
        url: String, webView: WebView
    ) {
        if (!enabled) {
            return
        }
        // While a check is pending, including its delay, any further trigger is dropped rather
        // than queued.
        if (checkJob != null) {
            return
        }
        val host = webContainerLayout.host ?: return
        if (host is TestingPrerenderTemplateDisabledApiContainerHost) {
            return
        }
        // Skips finished loads whose URL differs from the container's current URL.
        if (url != webContainerLayout.getUrl()) {
            return
        }
        checkJob = coroutineScope.launch {
            if (!isActive) {
                return@launch
            }
            // This is null when the meta tag or its `white-screen-delay` entry is missing, or when
            // script evaluation threw; in those cases nothing is logged and nothing is checked.
            val delaySecond = getDelaySecond(webView) ?: return@launch
            WebContainer.apmLogger.info(
                "whiteScreenCheck", *arrayOf(
                    "requireNativeCheck", "1", "url", url, "originUrl", webView.originalUrl ?: "",
                    "delay", delaySecond
                )
            )
            // For example, `"3"` waits 3000 ms, while `"abc"`, `"0"` or `"-1"` end the check here.
            val longDelay = delaySecond.toLongOrNull() ?: return@launch
            if (longDelay <= 0) {
                return@launch
            }
            delay(longDelay * 1000L)
            if (!isActive) {
                return@launch
            }
            // Null means the probe script threw, so neither `showError()` nor the second log runs.
            val exist = divExists(webView) ?: return@launch
            if (!exist) {
                webContainerLayout.host?.showError()
            }
            WebContainer.apmLogger.info(
                "whiteScreenCheck", *arrayOf(
                    "requireNativeCheck", "1", "url", url, "originUrl", webView.originalUrl ?: "",
                    "whiteScreen", if (exist) "0" else "1"
                )
            )
        }.also {
            // This runs on normal completion, early return or cancellation alike, so a later
            // trigger can start a new check.
            it.invokeOnCompletion {
                checkJob = null
            }
        }
    }

    /**
     * The result is true only when the script's JSON result string is exactly `"1"`. The
     * `isActive` guards avoid resuming a continuation that was already cancelled.
     */
    private suspend fun divExists(webView: WebView) = suspendCancellableCoroutine<Boolean?> { cont ->
        try {
            webView.evaluateJavascript(
                """
(function(){
    var div = document.getElementById('zz-white-screen-check-tag');
    return div ? 1 : 0;
})();
                """.trimIndent()
            ) {
                if (cont.isActive) {
                    cont.resume(it == "1")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }

    /**
     * 获取白屏检测时间
     */
    private suspend fun getDelaySecond(webView: WebView) = suspendCancellableCoroutine<String?> { cont ->
        try {
            webView.evaluateJavascript(
                """
(function(){
    var meta = document.querySelector('meta[name="zz-require-native-check"]');
    var metaContent = meta ? meta.getAttribute('content') : '';
    return metaContent;
})();
                """.trimIndent()
            ) {
                var value = it
                // `evaluateJavascript` hands back a JSON-encoded string, so quotes are stripped
                // and escaped quotes restored. For example, content `a=1,white-screen-delay=3`
                // yields `"3"`. Empty content arrives as `""` and becomes empty, so no entry
                // matches.
                if (value.length > 1 && value[0] == '\"' && value[value.length - 1] == '\"') {
                    value = value.substring(1, value.length - 1)
                }
                value = value.replace("\\\"", "\"")
                // Entries are not trimmed, so `a=1, white-screen-delay=3` (with a space) finds
                // nothing. Only the first matching entry is used.
                val delaySecond = value.split(",").find {
                    it.startsWith("white-screen-delay=")
                }?.split("=")?.getOrNull(1)
                if (cont.isActive) {
                    cont.resume(delaySecond)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        if (!enabled) {
            return
        }
        if (webView == null) {
            return
        }
        if (url == null) {
            return
        }
        check(url, webView)
    }

    /**
     * Only `ON_DESTROY` acts; it cancels the scope, stopping any check that is waiting or
     * evaluating.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) {
            return
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            coroutineScope.cancel(CancellationException("WebView destroyed"))
        }
    }

    /**
     * Uses the container's own current URL, so `check`'s URL comparison normally passes.
     */
    fun preRenderOnViewWillAppear() {
        if (!enabled) {
            return
        }
        val webView = webContainerLayout.webView ?: return
        check(webContainerLayout.getUrl() ?: return, webView)
    }
}
