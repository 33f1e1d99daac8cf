/*
 * Sets up WebView instances for the web container and shows its blocking dialogs. initWebView
 * applies fixed and container-driven settings, removes three named JavaScript interfaces, sends
 * downloads to an external ACTION_VIEW intent, appends extra user-agent tokens, then starts a
 * whitelist update and a front-end config fetch. The object keeps shared state in its fields: the
 * first configured user agent, the Chrome version parsed from the system user agent, and the last
 * loaded URL split by an "http" prefix. The two dialog helpers build InternalCommonDialog
 * parameters and wire most buttons to WebContainerHost.closeWebPage.
 */
package com.ralsavex.module.webview.container.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.widget.InternalCommonDialog
import com.ralsavex.module.webview.container.widget.InternalDialogOnButtonClickListener
import com.ralsavex.module.webview.container.widget.InternalDialogParam
import com.ralsavex.module.webview.container.widget.WebContainerHost
import com.ralsavex.module.webview.lib.webcontainer.R
import java.util.Random

object WebViewUtils {
    /**
     * Set only by the first initUserAgent call that reaches its end, so the delegate's
     * onInitUserAgent hook fires once for the life of this object, not once per WebView.
     */
    private var sUserAgent: String? = null
    private const val TAG = "WebViewUtils"

    // 系统ChromeVersion
    private var chromeVersion: String? = null
    /**
     * Any Throwable from the removals is swallowed so the rest of initWebView still runs.
     */
    private fun disableRemoteInvoke(webView: WebView?) {
        try {
            // 移除系统注入的JS接口
            webView?.removeJavascriptInterface("searchBoxJavaBridge_")
            webView?.removeJavascriptInterface("accessibility")
            webView?.removeJavascriptInterface("accessibilityTraversal")
        } catch (e: Throwable) {

        }
    }

    private fun initDownloadListener(webView: WebView?) {
        // Every download request is handed to the system as an ACTION_VIEW of the URL alone; if
        // starting the activity fails, the error is printed and the download is dropped.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings(webView: WebView?) {
        val webSettings = webView?.settings ?: return
        webSettings.javaScriptEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.cacheMode = WebContainer.cacheMode()
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.savePassword = false

        // 按容器配置决定是否自动加载图片
        webSettings.loadsImagesAutomatically = WebContainer.loadsImagesAutomatically()
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //设置字体大小为100%
        webSettings.textZoom = 100

    }

    // URL为jpg/png图片时，若未开启自动加载图片则将其开启
    fun disableAutoLoadImageByUrl(webView: WebView?, url: String?) {
        if (url != null && (url.contains(".jpg") || url.contains(".png")) && webView != null) {
            webView.settings?.let {
                if (!it.loadsImagesAutomatically) {
                    it.loadsImagesAutomatically = true
                }
            }
        }
    }

    /**
     * 获取Chrome的主版本号
     */
    fun getChromeMajorVersion(context: Context): Int? = runCatching {
        // Takes the text before the first dot, e.g. "120.0.6099.43" gives 120; an empty version
        // splits to [""] and yields null.
        getChromeVersion(context).split(".")[0].toIntOrNull()
    }.onFailure { it.printStackTrace() }.getOrNull()

    /**
     * 获取Chrome的版本号
     */
    fun getChromeVersion(context: Context): String = runCatching {
        // The cached value is reused only when non-empty, so a failed parse that stored "" is
        // retried on the next call.
        if (chromeVersion.isNullOrEmpty()) {
            // From "... Chrome/120.0.6099.43 Mobile Safari/537.36" the text after "Chrome/" up to
            // the next space gives "120.0.6099.43"; a user agent without "Chrome/" gives "".
            chromeVersion = WebViewOpenUtils.getUserAgentWithoutWebView(context)
                .let { it.split("Chrome/").getOrNull(1)?.split(" ")?.getOrNull(0) ?: "" }
        }
        chromeVersion.orEmpty()
    }.onFailure { it.printStackTrace() }.getOrDefault("")

    /**
     * Starts from this WebView's current user agent and appends each non-empty extra with a
     * leading space, e.g. "base" with extras ["A", "", "B"] becomes "base A B".
     */
    fun initUserAgent(webView: WebView?) {
        webView?.settings?.apply {
            ZLog.log("WebViewUtils -> initUserAgent [before] userAgent:$userAgentString")
            var userAgent: String = userAgentString.orEmpty()
            for (extra in WebContainer.userAgentExtra()) {
                if (TextUtils.isEmpty(extra)) {
                    continue
                }
                userAgent += " $extra"
            }
            userAgentString = userAgent
            // Reads the value back from the settings rather than reusing the local string, so the
            // log and the cached copy show what the WebView actually holds.
            val newUserAgent = userAgentString.orEmpty()
            ZLog.log("WebViewUtils -> initUserAgent [after] userAgent:$newUserAgent")
            if (sUserAgent == null) {
                sUserAgent = newUserAgent
                WebContainer.delegate().webDelegate.onInitUserAgent(newUserAgent)
            }
        }
    }

    /**
     * WebView.setWebContentsDebuggingEnabled is process-wide, so one debug-mode call enables
     * inspection for every WebView; the whitelist update and config fetch run again on each
     * WebView initialized.
     */
    fun initWebView(webView: WebView?) {
        if (WebContainer.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        initWebSettings(webView)
        disableRemoteInvoke(webView)
        initDownloadListener(webView)
        initUserAgent(webView)
        // 更新白名单并获取前端配置
        WhiteListManager.getInstance().executeUpdate()
        FeConfigManager.getConfig()
    }

    /**
     * Last loaded URL per category, each with the wall-clock time it was saved.
     */
    var sLoadUrlHttp: String? = null
    var sLoadUrlOther: String? = null
    var sLoadUrlHttpTimestamp = 0L
    var sLoadUrlOtherTimestamp = 0L

    fun saveLastLoadUrl(url: String?) {
        if (url != null && url.startsWith("http")) {
            this.sLoadUrlHttp = url
            this.sLoadUrlHttpTimestamp = System.currentTimeMillis()
        } else {
            this.sLoadUrlOther = url
            this.sLoadUrlOtherTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * 展示域名禁止访问弹窗并关闭页面
     * @param host 容器主机
     * @param webView WebView实例
     * @param safeUrl 安全URL
     * @param result 校验结果
     * @param onIgnoreClick 忽略回调（可选）
     */
    fun showDomainForbiddenPromptAndFinish(
        host: WebContainerHost,
        webView: WebView?,
        safeUrl: String,
        result: ValidateResult,
        onIgnoreClick: (()->Unit)? = null
    ) {
        // Prefers the WebView's own context when it is a FragmentActivity, otherwise falls back to
        // the host activity, which is then rechecked below.
        val context = webView?.context as? FragmentActivity ?: host.getHostActivity()
        // Without a live FragmentActivity no dialog can be shown, so the message goes out as a
        // toast and the page is closed at once.
        if (context !is FragmentActivity || context.isFinishing || context.isDestroyed) {
            WebContainer.delegate().toastDelegate.showToastAlert(result.dialog?.content ?: "暂不支持打开")
            host.closeWebPage()
            return
        }
        var content = result.dialog?.content ?: "暂不支持打开"
        // 如果字符串超过500个字符，截取前500个字符并添加"..."
        if (content.length > 500) {
            // A 600-character message becomes its first 500 characters plus "...", 503 in all;
            // this truncated text is also what gets traced.
            content = content.substring(0, 500) + "..."
        }
        val params = InternalDialogParam.create<Any>()
            .setTitle(result.dialog?.title ?: "安全提示")
            .setContent(content)
        // 调试模式下随机提供忽略弹窗、继续访问的选项
        if (WebContainer.isDebug() && Random().nextBoolean()) {
            params.setBtnText(listOf(result.dialog?.buttonTitle ?: "关闭页面", "继续访问(测试功能)"))
            // The continue button only invokes onIgnoreClick and does not call closeWebPage; with
            // no callback it does nothing.
            params.setOnRightButtonClickListener(object: InternalDialogOnButtonClickListener {
                override fun onClick() {
                    onIgnoreClick?.invoke()
                }
            })
            params.setOnLeftButtonClickListener(object: InternalDialogOnButtonClickListener {
                override fun onClick() {
                    host.closeWebPage()
                }
            })
        } else if ("warn" == result.type) {
            params.setBtnText(listOf(result.dialog?.buttonTitle ?: "关闭页面", "复制链接"))
            params.setOnRightButtonClickListener(object: InternalDialogOnButtonClickListener {
                override fun onClick() {
                    // 复制 URL 到剪贴板
                    try {
                        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
                        // 兼容android10，9及以下使用的方式
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val cm = clipboardManager as? ClipboardManager
                            val mClipData = ClipData.newPlainText("Label", safeUrl)
                            cm?.setPrimaryClip(mClipData)
                        } else {
                            @Suppress("DEPRECATION")
                            val cm = clipboardManager as? android.text.ClipboardManager
                            cm?.text = safeUrl
                        }
                        // The page closes only after a successful copy; if copying throws, a
                        // failure toast is shown and the page stays open.
                        host.closeWebPage()
                        BuryingPointUtils.trace("webWhiteAuth", "webUrlAuthCopyClick", "content", content)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show()
                    }
                }
            })
            params.setOnLeftButtonClickListener(object: InternalDialogOnButtonClickListener {
                override fun onClick() {
                    host.closeWebPage()
                    BuryingPointUtils.trace("webWhiteAuth", "webUrlAuthCloseClick", "content", content)
                }
            })
        } else {
            params.setBtnText(listOf(result.dialog?.buttonTitle ?: "关闭页面"))
                .setOnLeftButtonClickListener(object: InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        host.closeWebPage()
                    }
                })
        }
        // 弹窗提示
        val confirmDialog = InternalCommonDialog.createInstance(params)
        // Not cancelable, so the dialog can only be left through one of its buttons.
        confirmDialog.setCancelable(false)
        confirmDialog.show(context.supportFragmentManager, "DomainForbiddenDialog")
    }

    /**
     * Returns without showing anything when the host has no activity.
     */
    fun showLoadWebViewErrorDialogIfNeed(host: WebContainerHost) {
        if (host.getHostActivity() == null) {
            return
        }
        val activity = host.getHostActivity()!!
        val confirmDialog = InternalCommonDialog.createInstance(
            InternalDialogParam.create<Any>()
                .setTitle(activity.getString(R.string.webcontainer_tip))
                .setContent("打开失败，请升级系统webview后重试")
                .setBtnText(
                    listOf(
                        activity.getString(R.string.webcontainer_cancel),
                        activity.getString(R.string.webcontainer_confirm)
                    )
                )
                .setOnLeftButtonClickListener(object: InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        host.closeWebPage()
                    }
                })
                .setOnRightButtonClickListener(object: InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        val uri = Uri.parse("market://details?id=com.google.android.webview")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // NEW_TASK lets the store open from this activity; if no store app handles
                        // the market URI, the page is still closed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        host.closeWebPage()
                    }
                })
        )
        // Back press and outside taps cannot dismiss it; both buttons end in closeWebPage.
        confirmDialog.isCancelable = false
        confirmDialog.show(activity.supportFragmentManager, "LoadWebViewErrorDialog")
    }
}
