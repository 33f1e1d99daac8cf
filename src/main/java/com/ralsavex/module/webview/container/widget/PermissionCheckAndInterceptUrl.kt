/*
 * Suspend extension that checks a URL against WhiteListManager before a WebView load. While the
 * check runs, a child coroutine animates fake progress. Afterwards the function stops the
 * animation and returns early if the check was cancelled or the host is gone. Otherwise it runs
 * the load action directly when the URL is valid. When the URL is invalid it traces the rejection
 * and hands the same action to the forbidden-prompt helper as a callback.
 */
package com.ralsavex.module.webview.container.widget

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.cookie.WebCookieManager
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.util.WebViewLocalUrlJumper
import com.ralsavex.module.webview.container.util.WebViewUtils
import com.ralsavex.module.zzwebresource.ZZWebResource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * @param methodType 用来统计loadUrl地址是由哪个方法触发的
 * @param showSkeleton 传true：进行加载url前显示骨架
 * @param appendUrl 传true：白名单允许时会给URL拼接TT2参数及代理追加的参数
 * */
suspend fun CoroutineScope.permissionCheckAndInterceptUrl(
    url: String?,
    showSkeleton: Boolean,
    layout: WebContainerLayout,
    nonNullHost: WebContainerHost,
    methodType: String,
    nonNullWebView: WebView,
    onNext: (String) -> Unit,
    setCookie: Boolean,
    appendUrl: Boolean,
) {
    // A null url becomes an empty string; it is a var because parameter appending rewrites it.
    var nonNullUrl = url ?: ""
    val uri = Uri.parse(nonNullUrl)
    ZZWebResource.resources().traceLoadUrl(nonNullUrl)
    WebViewUtils.saveLastLoadUrl(nonNullUrl)
    if (showSkeleton) {
        layout.showSkeleton(nonNullUrl)
    }
    // 白名单校验期间模拟加载进度
    val mockLoadingJob = launch {
        // progressMax is 10, so there are 9 steps of 100 ms, setting 10, 20 … 90; progress never
        // reaches 100.
        val progressStep = 10
        val progressMax = 100 / progressStep
        repeat(progressMax - 1) {
            delay(100)
            layout.progressVisible = true
            layout.progress = progressStep * (it + 1)
        }
    }
    // Only CancellationException becomes null, which triggers the early return below; other
    // exceptions propagate.
    val validateResult =
        try {
            WhiteListManager.getInstance()
                .isUrlSafeToLoad(
                    layout.getUrl(),
                    nonNullUrl,
                    uri,
                    layout.initialUrl,
                    layout.whiteListExtendVO
                )
        } catch (e: CancellationException) {
            null
        }
    // When the lookup throws, appending defaults to allowed.
    val appendUrlQueryParams = try {
        WhiteListManager.getInstance().isAppendUrlQueryParams(nonNullUrl).isValid
    } catch (e: Exception) {
        true
    }
    // Runs before any early return so the progress bar never stays visible.
    mockLoadingJob.cancel()
    layout.progressVisible = false
    validateResult ?: return
    // 协程等待异步执行期间，如果activity或者fragment被回收，或者协程已失效，则直接停止
    if (!this.isActive ||
        nonNullHost.getHostFragment()?.isDetached == true ||
        nonNullHost.getHostFragment()?.isAdded == false
    ) {
        return
    }

    // Labeled so return@nextAction leaves only the lambda; the same action runs either immediately
    // or later from the prompt callback.
    val nextAction = nextAction@{
        val hostContext = if (layout.context is FragmentActivity) {
            layout.context
        } else {
            nonNullHost.getHostActivity()
        }
        if (nonNullUrl.startsWith("chrome://")) {
            BuryingPointUtils.trace(
                "ZHUANZHUANM",
                "webViewLoadUrl",
                "url", nonNullUrl,
                "andr_method", methodType
            )
            onNext.invoke(nonNullUrl)
        } else {
            // 检测是否为本地url，如果是本地url则跳转，并且禁止继续loadUrl操作
            if (WebViewLocalUrlJumper.checkLocalUrl(hostContext, nonNullUrl, layout.getUrl())) {
                return@nextAction
            }
            if (setCookie) {
                //同步webView内部cookie
                WebCookieManager.getInstance().syncOrClearCookie(layout.context, nonNullUrl, uri)
            }
            // 拼接TT2参数及代理追加的参数
            if (appendUrl && appendUrlQueryParams) {
                nonNullUrl = layout.appendTT2Url(uri.host ?: "", nonNullUrl)
                // The delegate receives the URL that already has TT2 appended.
                nonNullUrl = WebContainer.delegate().webDelegate.appendUrl(nonNullHost, nonNullUrl)
            }
            BuryingPointUtils.trace(
                "ZHUANZHUANM",
                "webViewLoadUrl",
                "url", nonNullUrl,
                "andr_method", methodType
            )
            layout.checkUrlInvalidInJava(nonNullUrl)
            onNext.invoke(nonNullUrl)
        }
    }

    if (validateResult.isValid) {
        nextAction.invoke()
    } else {
        // 获取白名单错误类型并打点白名单错误url
        BuryingPointUtils.trace(
            "web",
            "loadUrlForbidden",
            "url", nonNullUrl,
            "originUrl", layout.getUrl(),
            "method", methodType,
            "type", validateResult.type
        )
        WebViewUtils.showDomainForbiddenPromptAndFinish(
            nonNullHost,
            nonNullWebView,
            nonNullUrl,
            validateResult,
            { nextAction.invoke() }
        )
    }
}
