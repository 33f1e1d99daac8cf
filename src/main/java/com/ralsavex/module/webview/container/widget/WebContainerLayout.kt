/*
 * Hosts one WebView inside an inflated layout of title bars, progress bar, skeleton and error
 * widget, and serves as the bridge container and lifecycle owner for it. attachHost builds the
 * WebView, the client wrappers, a LoadSucceedChecker and the WebBridgeManager; a second call only
 * swaps host and delegates, which is how a pre-rendered container is taken over. The host's
 * lifecycle calls go through dispatchLifecycle to the registry and monitors, then to the bridges.
 * Every load runs permissionCheckAndInterceptUrl in a main-thread coroutine, which calls back with
 * the final url. onRenderProcessGone can swap in a new WebView while keeping the wrappers and
 * bridges.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.IJSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.WebBridgeManager
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate
import com.ralsavex.module.webview.container.helper.JsContainerLifecycleMonitor
import com.ralsavex.module.webview.container.helper.LoadSucceedChecker
import com.ralsavex.module.webview.container.helper.WebChromeClientWrapper
import com.ralsavex.module.webview.container.helper.WebFileChooseHelper
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.helper.WebViewClientWrapper
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.WebViewOperateController
import com.ralsavex.module.webview.container.util.WebViewUtils
import com.ralsavex.module.webview.common.constant.WebRouteParams
import com.ralsavex.module.webview.lib.webcontainer.databinding.WebcontainerLayoutContainerBinding
import com.ralsavex.module.webview.prefetch.WebPrefetch
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Web容器：标题栏、进度条、骨架屏、错误页与WebView的组合，并作为JS通信桥的容器
 *
 * 使用顺序：[attachHost] -> [onCreate]/[onStart]/[onResume] -> [bindArgumentsLoadUrl] -> ... -> [onDestroy]
 */
class WebContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IJsContainer, LifecycleOwner {

    /**
     * Inflated straight into this FrameLayout, so the layout's views become its children.
     */
    private val binding = WebcontainerLayoutContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Backs the lifecycle property and is moved only by dispatchLifecycle, so observers such as
     * LoadSucceedChecker follow the host's calls.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Main-thread scope for load coroutines; SupervisorJob keeps one failed load from cancelling
     * the rest, and onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Milliseconds since boot (elapsedRealtime) at construction, not wall-clock time; it is
     * returned by getInitializeStartTime and injected into pages.
     */
    private val initTime = SystemClock.elapsedRealtime()

    /**
     * The same mutable set serves both addMark and getMarkSet.
     */
    private val marks = MarksSetProvider() as MutableSet<String>

    /** 容器的唯一id */
    val uniqueId: String = UUID.randomUUID().toString()

    val titleBar: WebTitleBar get() = binding.titlebar

    val innerTitleBar: WebInnerTitleBar get() = binding.innerTitlebar

    val errorWidget: WebViewErrorWidget get() = binding.errorWidget

    /** 宿主提供的外部标题栏，优先于[titleBar]显示标题 */
    var outerTitleBar: IOuterTitleBar? = null

    /** 绑定的宿主 */
    var host: WebContainerHost? = null
        private set

    var webView: WebView? = null
        private set

    /** 是否已成功绑定宿主 */
    var attachedHost: Boolean = false
        private set

    /** 最近一次分发的生命周期事件 */
    var lifecycleState: Lifecycle.Event? = null
        private set

    /** 首次加载的url */
    var initialUrl: String? = null
        private set

    /** 白名单扩展校验信息，来自路由参数[WebRouteParams.WHITE_LIST_EXTEND_JSON] */
    var whiteListExtendVO: WhiteListExtendVO? = null
        private set

    /**
     * Lazy, so the helper and its MainScope are created only when a file chooser is first needed.
     */
    val webFileChooseHelper by lazy { WebFileChooseHelper(this) }

    /**
     * Set only by loads that change the url; getUrl falls back to it while the WebView reports no
     * url.
     */
    private var currentUrl: String? = null

    private var bridgeManager: WebBridgeManager? = null

    private var webViewClientWrapper: WebViewClientWrapper? = null

    private var webChromeClientWrapper: WebChromeClientWrapper? = null

    private var loadSucceedChecker: LoadSucceedChecker? = null

    private var needHiddenCloseBtn = false

    var progress: Int
        get() = binding.progress.progress
        set(value) {
            binding.progress.progress = value
        }

    var progressVisible: Boolean
        get() = binding.progress.visibility == View.VISIBLE
        set(value) {
            // Showing is refused while progressEnable is false, but hiding always works.
            binding.progress.visibility = if (value && progressEnable) View.VISIBLE else View.GONE
        }

    /** 为false时不再显示进度条（url参数hiddenProgress） */
    private var progressEnable = true

    /**
     * Disabling also hides a visible bar at once; enabling again doesn't show it, which waits for
     * the next progressVisible = true.
     */
    fun setProgressEnable(enable: Boolean) {
        progressEnable = enable
        if (!enable) {
            progressVisible = false
        }
    }

    /** 网页背景色（url参数bgARGB） */
    fun setWebViewBackgroundColor(color: Int) {
        setBackgroundColor(color)
        webView?.setBackgroundColor(color)
    }

    init {
        // WebContainer.alwaysHideTitleBar hides the built-in bar for every container; both bars
        // send back taps to onBackPressed and close taps to closeWebPage, so bridge interception
        // applies to taps as well.
        titleBar.visibility = if (WebContainer.alwaysHideTitleBar()) View.GONE else View.VISIBLE
        titleBar.addOnBackClickListener { onBackPressed() }
        titleBar.addOnCloseClickListener { closeWebPage() }
        innerTitleBar.addOnBackClickListener { onBackPressed() }
        innerTitleBar.addOnCloseClickListener { closeWebPage() }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * 绑定宿主并创建WebView与通信桥
     *
     * @param host 宿主
     * @param webChromeClientDelegate WebChromeClient的代理
     * @param webViewFactory WebView的创建工厂，为空时创建[NestedScrollWebView]
     * @param webViewClientDelegate WebViewClient的代理
     */
    fun attachHost(
        host: WebContainerHost,
        webChromeClientDelegate: WebChromeClientDelegate?,
        webViewFactory: IViewCreateFactory<WebView>?,
        webViewClientDelegate: WebViewClientDelegate?
    ) {
        // Repeat call: the WebView, wrappers and bridges stay, and only the host and the delegates
        // are replaced as passed, including null.
        if (attachedHost) {
            // 预渲染好的容器被页面取用：换成页面的宿主与代理
            this.host = host
            webViewClientWrapper?.setDelegate(webViewClientDelegate)
            webChromeClientWrapper?.delegate = webChromeClientDelegate
            return
        }
        this.host = host
        // A failure creating the WebView is reported and the host may show a dialog; attachedHost
        // stays false, so a later attachHost tries again.
        val webView = runCatching {
            webViewFactory?.create(context) ?: NestedScrollWebView(context)
        }.getOrElse {
            WebContainer.reportWebException("WebContainerLayout#attachHost", it)
            WebViewUtils.showLoadWebViewErrorDialogIfNeed(host)
            return
        }
        this.webView = webView
        // Index 0 puts the WebView below every other child of webviewContainer.
        binding.webviewContainer.addView(
            webView, 0,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Shared setup runs first, then the app-wide cache mode and image loading flag from
        // WebContainer are applied.
        WebViewUtils.initWebView(webView)
        webView.settings.cacheMode = WebContainer.cacheMode()
        webView.settings.loadsImagesAutomatically = WebContainer.loadsImagesAutomatically()
        // The wrappers stay installed on the WebView; later delegate changes go through them
        // instead of replacing the clients.
        webViewClientWrapper = WebViewClientWrapper(this).also {
            it.setDelegate(webViewClientDelegate)
            webView.webViewClient = it
        }
        webChromeClientWrapper = WebChromeClientWrapper(this).also {
            it.delegate = webChromeClientDelegate
            webView.webChromeClient = it
        }
        // Registered as both page-load and lifecycle observer, so it needs the client wrapper
        // created just above.
        loadSucceedChecker = LoadSucceedChecker(this).also {
            addPageLoadObserver(it)
            lifecycleRegistry.addObserver(it)
        }
        // 创建通信桥时各能力已attach到本容器
        val bridges = WebBridgeManager.getAbilityRegistry().createBridgeInstance(context, this)
        bridgeManager = WebBridgeManager(this, bridges)
        // Bridges decide what a long click does; without a manager, false lets WebView handle it
        // normally.
        webView.setOnLongClickListener { bridgeManager?.onWebViewLongClick(webView) ?: false }
        // Set last, so a failed creation leaves the container unattached.
        attachedHost = true
    }

    fun addPageLoadObserver(observer: PageLoadObserver) {
        webViewClientWrapper?.addPageLoadObserver(observer)
    }

    fun removePageLoadObserver(observer: PageLoadObserver) {
        webViewClientWrapper?.removePageLoadObserver(observer)
    }

    fun <T : com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge> getJsBridge(clazz: Class<T>): T? =
        bridgeManager?.getJsBridge(clazz)

    // region 生命周期

    private fun dispatchLifecycle(event: Lifecycle.Event) {
        // lifecycleState is updated before any observer runs, so observers read the new event;
        // each on* method dispatches before notifying the bridges.
        lifecycleState = event
        lifecycleRegistry.handleLifecycleEvent(event)
        WebLifecycleMonitor.dispatchEvent(this, event)
        JsContainerLifecycleMonitor.dispatchEvent(this, event)
    }

    fun onCreate() {
        dispatchLifecycle(Lifecycle.Event.ON_CREATE)
        bridgeManager?.onCreate()
    }

    fun onStart() {
        dispatchLifecycle(Lifecycle.Event.ON_START)
        bridgeManager?.onStart()
    }

    fun onResume() {
        dispatchLifecycle(Lifecycle.Event.ON_RESUME)
        // The WebView's own onResume and onPause follow the host, so page processing such as
        // animations pauses in the background.
        webView?.onResume()
        bridgeManager?.onResume()
    }

    fun onPause() {
        dispatchLifecycle(Lifecycle.Event.ON_PAUSE)
        webView?.onPause()
        bridgeManager?.onPause()
    }

    fun onStop() {
        dispatchLifecycle(Lifecycle.Event.ON_STOP)
        bridgeManager?.onStop()
    }

    fun onDestroy() {
        // ON_DESTROY goes out while the WebView still exists; then pending loads are cancelled
        // with the scope and the WebView is detached before destroy. webView becomes null, so
        // later load, reload and script calls do nothing.
        dispatchLifecycle(Lifecycle.Event.ON_DESTROY)
        bridgeManager?.onDestroy()
        scope.cancel()
        webView?.let {
            binding.webviewContainer.removeView(it)
            it.stopLoading()
            it.destroy()
        }
        webView = null
    }

    fun onHostActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        bridgeManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        bridgeManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 返回键：能力拦截优先，其次WebView回退，都不处理时返回false
     */
    fun onBackPressed(): Boolean {
        // Order: bridge interception wins, then WebView history, then closing the host page; the
        // result is false only when there is no WebView at all.
        if (bridgeManager?.onBackMayBeIntercept() == true) {
            return true
        }
        val webView = webView ?: return false
        if (webView.canGoBack()) {
            // With a host, WebViewOperateController performs the back step; without one, plain
            // goBack is used.
            host?.let { WebViewOperateController.goBack(it, webView) } ?: webView.goBack()
            return true
        }
        // At the first history entry the page is closed and the press still counts as handled.
        host?.closeWebPage()
        return true
    }

    /**
     * 关闭页面，能力可拦截
     */
    fun closeWebPage() {
        // A bridge returning true cancels the close completely.
        if (bridgeManager?.onCloseMayBeIntercept() == true) {
            return
        }
        host?.closeWebPage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bridgeManager?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bridgeManager?.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is true only when this view and all its ancestors are visible and attached, so
        // hiding a parent is reported too.
        bridgeManager?.onVisibleChanged(isShown)
    }

    // endregion

    // region 加载

    /**
     * 绑定页面参数，分发给所有能力
     */
    fun bindArguments(url: String?, arguments: Bundle?) {
        // Only the first url is kept; later calls leave initialUrl alone.
        if (initialUrl == null) {
            initialUrl = url
        }
        // Replaced whenever the arguments carry the extend JSON; a missing key keeps the previous
        // value.
        arguments?.getString(WebRouteParams.WHITE_LIST_EXTEND_JSON)?.let {
            whiteListExtendVO = WhiteListExtendVO.NavigateForward(it)
        }
        bridgeManager?.onBindArguments(url, arguments)
    }

    /**
     * 绑定页面参数后加载url
     */
    @JvmOverloads
    fun bindArgumentsLoadUrl(url: String?, arguments: Bundle?, showSkeleton: Boolean = true) {
        bindArguments(url, arguments)
        loadUrl(url, showSkeleton)
    }

    /**
     * 经过白名单校验后加载url，并作为当前url
     */
    @JvmOverloads
    fun loadUrl(url: String?, showSkeleton: Boolean = true) {
        load(url, showSkeleton, "loadUrl", null, true)
    }

    /**
     * 经过白名单校验后加载url，但不改变容器记录的当前url（如页面内跳转）
     */
    fun loadUrlNoChangeUrl(url: String?, headers: Map<String, String?>?) {
        load(url, false, "loadUrlNoChangeUrl", headers, false)
    }

    private fun load(url: String?, showSkeleton: Boolean, methodType: String, headers: Map<String, String?>?, changeUrl: Boolean) {
        // Without a host or a WebView the load is dropped silently, e.g. before attachHost or
        // after onDestroy.
        val nonNullHost = host ?: return
        val nonNullWebView = webView ?: return
        if (initialUrl == null) {
            initialUrl = url
        }
        // The WebView loads only when permissionCheckAndInterceptUrl calls back with the final
        // url; scope.cancel in onDestroy stops loads still pending.
        scope.launch {
            permissionCheckAndInterceptUrl(
                url, showSkeleton, this@WebContainerLayout, nonNullHost, methodType, nonNullWebView,
                { finalUrl ->
                    if (changeUrl) {
                        // Only url-changing loads update currentUrl, start prefetch and pass
                        // appendUrl = true.
                        currentUrl = finalUrl
                        // 页面开始加载时并行预取其配置的接口
                        WebPrefetch.startPrefetch(this@WebContainerLayout, finalUrl)
                    }
                    // Null header values are dropped, so {"A":"1","B":null} becomes {"A":"1"};
                    // when nothing is left, the loadUrl overload without headers is used.
                    val validHeaders = headers?.filterValues { it != null }?.mapValues { it.value!! }
                    if (validHeaders.isNullOrEmpty()) {
                        nonNullWebView.loadUrl(finalUrl)
                    } else {
                        nonNullWebView.loadUrl(finalUrl, validHeaders)
                    }
                },
                setCookie = true,
                appendUrl = changeUrl
            )
        }
    }

    /**
     * 加载html数据，供反射调用（见NBSWebLoadInstrument）
     */
    fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        // Goes straight to the WebView, without the checks and url bookkeeping of load.
        webView?.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    /**
     * 给url拼接tt参数（容器唯一id），已有时不重复拼接
     */
    fun appendTT2Url(host: String, url: String): String {
        // An empty host string leaves the url untouched.
        if (host.isEmpty()) {
            return url
        }
        val uri = Uri.parse(url)
        if (uri.isOpaque || uri.getQueryParameter("tt") != null) {
            return url
        }
        return uri.buildUpon().appendQueryParameter("tt", uniqueId).build().toString()
    }

    /**
     * 调试模式下提示没有scheme的非法url
     */
    fun checkUrlInvalidInJava(url: String) {
        // Warns only in debug builds, and only for urls without a scheme, such as //x.com/p or a
        // bare path.
        if (WebContainer.isDebug && Uri.parse(url).scheme.isNullOrEmpty()) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "invalid url: $url")
        }
    }

    /**
     * 渲染进程退出：移除失效的WebView；[recreate]为true时重建WebView并重新加载当前页面，否则展示错误
     */
    fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?, recreate: Boolean) {
        // The WebView passed in takes precedence over the current one; the url is read before
        // removal, with currentUrl as fallback.
        val goneView = view ?: webView ?: return
        val lastUrl = getUrl()
        binding.webviewContainer.removeView(goneView)
        goneView.destroy()
        // webView is cleared only when the dead view is the current one.
        if (goneView == webView) {
            webView = null
        }
        WebContainer.delegate().logDelegate.onLogWarn(TAG, "render process gone, didCrash=${detail?.didCrash()}")
        val nonNullHost = host
        if (recreate && nonNullHost != null) {
            // The new view is always a NestedScrollWebView; the existing wrappers and bridge
            // manager are reused, and only the ZZWebBridge interface is added again under its own
            // name.
            val newWebView = NestedScrollWebView(context)
            webView = newWebView
            binding.webviewContainer.addView(
                newWebView, 0,
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            WebViewUtils.initWebView(newWebView)
            webViewClientWrapper?.let { newWebView.webViewClient = it }
            webChromeClientWrapper?.let { newWebView.webChromeClient = it }
            bridgeManager?.let { manager ->
                manager.getJsBridge(com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge::class.java)
                    ?.let { newWebView.addJavascriptInterface(it, it.getJavascriptInterfaceName()) }
            }
            // Reloads the last url through load without a skeleton, so it passes the same checks
            // again.
            loadUrl(lastUrl, false)
        } else {
            // Without recreate, or without a host, the host is asked to show its error view.
            host?.showError()
        }
    }

    // endregion

    // region 骨架屏、进度、标题

    fun showSkeleton(url: String) {
        // The callback hides the skeleton again unless it reports true; both false and null hide
        // it.
        binding.skeleton.show(url) { shown ->
            if (shown != true) {
                binding.skeleton.hide()
            }
        }
    }

    fun hideSkeleton() {
        binding.skeleton.hide()
    }

    /**
     * 预渲染的页面展示时检测页面是否加载成功
     */
    fun preRenderOnViewWillAppear() {
        loadSucceedChecker?.preRenderOnViewWillAppear()
    }

    /**
     * 把WebView初始化时间注入到已加载的页面
     */
    fun injectWebViewInitTimestamp() {
        // Sets a global the page can read; the value is elapsedRealtime milliseconds, comparable
        // only with other uptime-based times.
        webView?.evaluateJavascript("window.zzWebViewInitTimestamp=$initTime;", null)
    }

    fun setNeedHiddenCloseBtn(needHidden: Boolean) {
        needHiddenCloseBtn = needHidden
        // Applied to all three title bars, the outer one only if present.
        titleBar.setCloseBtnVisible(!needHidden)
        innerTitleBar.setCloseBtnVisible(!needHidden)
        outerTitleBar?.setCloseBtnVisible(!needHidden)
    }

    fun setTitle(title: String?) {
        // The outer bar takes the title when it is set; otherwise the built-in titleBar gets it.
        outerTitleBar?.setTitle(title) ?: titleBar.setTitle(title)
    }

    // endregion

    // region IJsContainer

    override fun getViewParent(): ViewParent? = parent

    override fun getInitializeStartTime(): Long = initTime

    /**
     * 回调js：javascript:callback('状态码', {参数})
     */
    override fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState, invokeParam: IJSMethodParam?) {
        if (invokeName.isNullOrEmpty()) {
            return
        }
        // Without params the JS receives {}; e.g. name cb, state code 0 and params {a:1} produce
        // javascript:cb('0', {"a":1}).
        val json = invokeParam?.let { InternalJsonUtils.toJson(it.publicParamsToMap()) } ?: "{}"
        val script = "javascript:$invokeName('${invokeState.stateCode}', $json)"
        // post runs the script from the view's UI queue; if the WebView is gone by then, nothing
        // happens.
        post { webView?.evaluateJavascript(script, null) }
    }

    /**
     * The live WebView url comes first, then the last url loaded through load.
     */
    override fun getUrl(): String? = webView?.url ?: currentUrl

    /**
     * The live original url comes first, then the first url bound or loaded.
     */
    override fun getOriginalUrl(): String? = webView?.originalUrl ?: initialUrl

    override fun getUserAgent(): String? = webView?.settings?.userAgentString

    override fun isVisible(): Boolean = isShown

    override fun reload() {
        webView?.reload()
    }

    override fun containsAbilityMethod(abilityMethodName: String): Boolean =
        bridgeManager?.containsAbilityMethod(abilityMethodName) ?: false

    override fun getJsContainerHost(): JsContainerHost? = host

    /**
     * Returns a fresh UUID on every call, unlike the fixed uniqueId; WebFileChooseHelper uses it
     * for registry keys.
     */
    override fun requestUniqueId(): String = UUID.randomUUID().toString()

    override fun addMark(mark: String) {
        marks.add(mark)
    }

    override fun getMarkSet(): Set<String?> = marks

    // endregion

    companion object {
        private const val TAG = "WV-WebContainerLayout"
    }
}
