/*
 * Coordinates WebView pre-rendering: it loads a remote config, switches the feature on or off from
 * it, and fills a bounded template pool by queuing PrerenderJob work in an idle job queue.
 * Templates are type 1 (permanent, from the config list, re-added after a hit) or type 2
 * (temporary, from callers or configured scenes). On navigation, getPrerenderTemplate looks up a
 * pooled layout for the target URL, and bindPrerenderArguments pushes the jump URL and page data
 * into it through JavaScript. State lives on this singleton and is handled on the main thread:
 * init must run there, and config loading and queue insertion are dispatched to Dispatchers.Main.
 * Scene requests made before a successful config load are parked and replayed once the config is
 * applied.
 */
package com.ralsavex.module.webview.prerender

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import com.ralsavex.module.webview.container.widget.IViewCreateFactory
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 预渲染Manager
 */
object WebPrerender {
    /**
     * 全局Application
     */
    internal var application: Application? = null

    /**
     * Only init writes this, because the setter is private. It stays null if init was given no
     * factory.
     */
    var webViewFactory: IViewCreateFactory<WebView>? = null
        private set

    const val TAG = "WebPrerender"

    /**
     * 同时渲染的任务数量
     */
    const val RENDER_PARALLELISM = 2

    /**
     * 模版缓存池的默认大小
     */
    const val TEMPLATE_POOL_MAX_SIZE = 5

    /**
     * 模版预渲染失败次数上限
     */
    const val TEMPLATE_FAIL_MAX_COUNT = 3

    /**
     * 黑名单容器的最大数量
     */
    const val TEMPLATE_BLACK_POOL_MAX_COUNT = 3

    /**
     * 模版载入超时时间
     */
    const val LOAD_TEMPLATE_TIMEOUT = 10L

    /**
     * 下一个页面的入参
     */
    const val PARAM_KEY_NEXT_PAGE_DATA = "nextPageData"

    /**
     * 消息队列，用于调度预渲染任务
     */
    private val idleJobQueue by lazy { IdleJobQueue.create() }

    /**
     * 预渲染模板缓存池
     */
    private val templatePool by lazy { TemplatePool(TEMPLATE_POOL_MAX_SIZE) }

    /**
     * 起始页面上报的待预创建页面
     */
    private val pendingScenePrerender by lazy { SynchronizedPool<Pair<WeakReference<FragmentActivity?>, Scene>>(TEMPLATE_POOL_MAX_SIZE) }

    /**
     * 预渲染黑名单
     */
    private val templateBlackPool by lazy {
        SynchronizedPool<TemplateAndCount>(1000)
    }

    /**
     * 预渲染失败计数的池
     */
    private val prerenderFailCountPool by lazy {
        SynchronizedPool<TemplateAndCount>(1000)
    }

    /**
     * 预渲染开关，默认关闭，等待配置加载完成后设置状态
     */
    private var enable = false

    /**
     * 预渲染配置
     */
    private var prerenderConfig = PrerenderConfig()

    /**
     * 预渲染未加载
     */
    private const val PRERENDER_CONFIG_UNLOAD = 0
    /**
     * 预渲染配置加载中
     */
    private const val PRERENDER_CONFIG_LOADING = 1
    /**
     * 预渲染配置加载失败
     */
    private const val PRERENDER_CONFIG_LOAD_FAILED = 2
    /**
     * 预渲染配置加载成功
     */
    private const val PRERENDER_CONFIG_LOAD_SUCCEED = 3

    /**
     * 云控加载的状态
     */
    @JvmField
    internal var loadConfigState = PRERENDER_CONFIG_UNLOAD

    /**
     * 最后一次加载预渲染配置的时间，单位毫秒
     */
    @JvmField
    internal var loadConfigTime: Long = 0L

    /**
     * 配置的更新时效，单位毫秒
     */
    private const val CONFIG_UPDATE_TIME = 3 * 60 * 1000L

    /**
     * 调试阶段，记录哪些WebContainerLayout被预渲染替换过
     */
    private val prerenderRecords by lazy { mutableSetOf<String>() }

    /**
     * 应用初始化时调用，必须在主线程
     */
    @JvmStatic
    fun init(application: Application, webViewFactory: IViewCreateFactory<WebView>? = null) {
        // Rejects any caller that is not on the main looper's thread. The fields written below are
        // read from main-thread coroutines without synchronisation.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("WebPrerender必须在主线程初始化!!!")
        }
        this.application = application
        this.webViewFactory = webViewFactory
        // The load is launched on Dispatchers.Main, so its state checks run after init returns. If
        // application were still null, the load would do nothing.
        loadPrerenderConfigIfNeed()
        registerWebLifecycleCallback()
    }

    /**
     * 判断预渲染是否开启，且设备允许预渲染模版
     *
     * @return Boolean true-开启预渲染 false-关闭预渲染
     */
    @JvmStatic
    fun isEnable(): Boolean {
        // Both switches must be on: the persisted local switch, which defaults to true, and the
        // config-driven enable flag, which starts false. Until a config enables it, every public
        // entry point treats pre-rendering as off.
        return isLocalEnable && enable
    }

    /**
     * 如果需要，加载预渲染配置
     */
    private fun loadPrerenderConfigIfNeed() {
        // Without init there is nothing to load with. Every caller then silently gets no refresh.
        val application = application ?: return
        GlobalScope.launch(Dispatchers.Main) {
            // A load already in flight is never duplicated. A successful load is reused while it
            // is younger than CONFIG_UPDATE_TIME (180000 ms). For example, a success at t followed
            // by a call at t+120000 skips, and a call at t+200000 reloads. The UNLOAD and
            // LOAD_FAILED states always retry.
            when {
                (loadConfigState == PRERENDER_CONFIG_LOADING) -> {
                    return@launch
                }
                (loadConfigState == PRERENDER_CONFIG_LOAD_SUCCEED) && (System.currentTimeMillis() - loadConfigTime < CONFIG_UPDATE_TIME) -> {
                    return@launch
                }
            }
            // 尝试从网络去加载配置
            loadConfigState = PRERENDER_CONFIG_LOADING
            // The state stays LOADING until setPrerenderConfig runs with the result. That function
            // moves it to SUCCEED or LOAD_FAILED.
            PrerenderRequest.loadPrerenderConfig { config ->
                setPrerenderConfig(application, config)
            }
        }
    }

    /**
     * 注册调试场景下需要使用的Web容器生命周期
     */
    private fun registerWebLifecycleCallback() {
        // prerenderRecords is only filled in debug builds. Outside debug there is nothing to
        // prune, so no callback is registered.
        if (!WebContainer.isDebug()) {
            return
        }
        WebLifecycleMonitor.addWebContainerLifecycleCallback(object :
            WebLifecycleMonitor.Callback {
            override fun onLifecycleChanged(
                webContainerLayout: WebContainerLayout,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Dropping the id when the container is destroyed keeps the debug hit set from
                    // growing with containers that no longer exist.
                    prerenderRecords.remove(webContainerLayout.uniqueId)
                }
            }
        })
    }

    /**
     * 外部开启或者关闭预渲染
     * 关闭预渲染需要清空所有预渲染任务，销毁模版和页面
     *
     * @param enable
     */
    @MainThread
    @JvmStatic
    fun setEnable(enable: Boolean) {
        PrerenderLogger.d(TAG, "web_prerender_set_enable, enable=$enable")
        // Repeating the current value is a no-op. This avoids clearing pools and dispatching
        // callbacks twice.
        if (this.enable == enable) return
        this.enable = enable
        // Turning off wipes every piece of state in turn: failure counts, the blacklist, every
        // pooled template and its WebContainer, and all queued jobs. A later enable therefore
        // starts from empty pools.
        if (!enable) {
            prerenderFailCountPool.clear()
            templateBlackPool.clear()
            WebPrerenderCallbacks.dispatchBlacklistChange()
            clearTemplatePoolByCondition { true }
            idleJobQueue.clear()
        }
        WebPrerenderCallbacks.dispatchEnableStateChange()
    }

    /**
     * 设置预渲染配置
     *
     * @param context
     * @param config 预渲染云控配置，如果是空，视为加载失败
     */
    @MainThread
    private fun setPrerenderConfig(context: Context?, config: PrerenderConfig?) {
        // The timestamp is updated even on failure. It only matters for the SUCCEED freshness
        // check, because a failed state reloads on the next call.
        loadConfigTime = System.currentTimeMillis()
        loadConfigState = if (config != null) PRERENDER_CONFIG_LOAD_SUCCEED else PRERENDER_CONFIG_LOAD_FAILED
        // A null config keeps the previous prerenderConfig and enable flag unchanged.
        if (config == null) {
            return
        }

        prerenderConfig = config
        WebPrerenderCallbacks.dispatchConfigDataChange()

        val isDisableDevice = config.isDisableDevice(context)
        val isOpenPreRender = config.isOpenPreRender
        val maxTemplatePoolSize = config.maxTemplatePoolSize()
        PrerenderLogger.d(TAG, "set_prerender_config isOpenPreRender=$isOpenPreRender isDisableDevice=$isDisableDevice maxTemplatePoolSize=$maxTemplatePoolSize")
        // All three conditions must hold. A config with isOpenPreRender true on an allowed device
        // but maxTemplatePoolSize 0 still disables the feature and clears everything through
        // setEnable(false).
        setEnable(isOpenPreRender && !isDisableDevice && maxTemplatePoolSize > 0)
        // isEnable also needs the local switch. With the local switch off, enable can be true here
        // while the pool size and parallelism are left as they were.
        if (!isEnable()) {
            return
        }
        templatePool.setMaxPoolSize(maxTemplatePoolSize)
        // The pool limit and the parallelism come from the new config, replacing
        // TEMPLATE_POOL_MAX_SIZE and RENDER_PARALLELISM.
        idleJobQueue.renderParallelism = config.renderParallelism

        // 删除新配置中已经不存在的常驻模版（类型1为常驻模版）
        clearTemplatePoolByCondition { layout ->
            if (layout.type != 1) {
                // Temporary (type 2) templates are never removed by a config change.
                false
            } else {
                // A permanent template survives only if some model in the new preRenderList
                // matches it by TemplateModel.isEqual. A null or empty list removes every
                // permanent template.
                val list = config.preRenderList?.mapNotNull { model ->
                    if (TemplateModel.isEqual(layout.template, model)) {
                        model
                    } else {
                        null
                    }
                }
                list.isNullOrEmpty()
            }
        }

        // The templates are added in a coroutine, so the optional delay does not block the caller.
        // A delayRenderSeconds of 5 waits 5000 ms before any permanent template is queued.
        GlobalScope.launch(Dispatchers.Main) {
            config.delayRenderSeconds?.let { _ ->
                PrerenderLogger.d(TAG, "delay_render_permanent_template, delay=${config.delayRenderSeconds}")
                delay(config.delayRenderSeconds!! * 1000)
            }
            /**
             * 加载常驻模板
             */
            config.preRenderList?.forEach { templateModel ->
                addTemplate(context, 1, templateModel)
            }
            /**
             * 加载待预创建的模版（起始页上报场景配置）
             */
            pendingScenePrerender.clear().forEach { (activityReference, scene) ->
                addTemplateByScene(activityReference.get(), scene)
            }
        }
    }

    /**
     * 根据过滤规则，从预渲染池中移除预渲染模版和浏览器页面
     */
    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clearTemplatePoolByCondition(condition: (TemplateAndLayout) -> Boolean) {
        // Each match is removed from the pool before its container is destroyed. The availability
        // callback fires even when nothing matched.
        templatePool.find(condition)?.forEach { layout ->
            PrerenderLogger.d(TAG, "remove_template, template=${layout.template}")
            templatePool.remove(layout)
            PrerenderUtils.destroyWebContainer(layout.layout)
        }
        WebPrerenderCallbacks.dispatchAvailablePoolChange()
    }

    /**
     * 忽略预渲染配置和开启关闭状态，重新加载配置
     *
     * @param onCompleted 加载完成的回调
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun forceLoadConfigForDebugger(onCompleted: (() -> Unit)? = null) {
        // Without init the callback is still invoked, so a debugger waiting on it is not left
        // hanging.
        val application = application ?: kotlin.run {
            onCompleted?.invoke()
            return
        }
        // The LOADING and freshness guards of loadPrerenderConfigIfNeed are bypassed. onCompleted
        // runs after the config is applied, whether or not loading succeeded.
        loadConfigState = PRERENDER_CONFIG_LOADING
        PrerenderRequest.loadPrerenderConfig { config ->
            setPrerenderConfig(application, config)
            onCompleted?.invoke()
        }
    }

    /**
     * 获取黑名单，用于DEBUG阶段
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getBlacklistForDebugger(): SimplePool<TemplateAndCount> {
        return templateBlackPool
    }

    /**
     * 获取空闲消息队列，用于DEBUG阶段
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getIdleJobQueueForDebugger(): IdleJobQueue {
        return idleJobQueue
    }

    /**
     * 获取预渲染配置，用于DEBUG阶段
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getPrerenderConfigForDebugger(): PrerenderConfig {
        return prerenderConfig
    }

    /**
     * 获取预渲染池，用于DEBUG阶段
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getTemplatePoolForDebugger(): SimplePool<TemplateAndLayout> {
        return templatePool
    }

    /**
     * 判断Web容器是否被预渲染替换过
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isHitPrerenderForDebugger(webContainerLayoutId: String): Boolean {
        return prerenderRecords.contains(webContainerLayoutId)
    }

    /**
     * 本地预渲染开关，用于本地调试
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @set:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var isLocalEnable: Boolean
        get() = InternalKVCacheUtils.getBoolean("WebPrerenderLocalEnable", true)
        set(localDebugEnable) {
            InternalKVCacheUtils.setBoolean("WebPrerenderLocalEnable", localDebugEnable)
            // Zeroing loadConfigTime defeats the freshness window, so a fresh config is fetched
            // unless one is already loading. Switching off while enabled tears everything down
            // through setEnable(false).
            if (localDebugEnable && !enable) {
                loadConfigTime = 0
                loadPrerenderConfigIfNeed()
            } else if (!localDebugEnable && enable) {
                setEnable(false)
            }
        }

    /**
     * 获取与目标链接匹配的预渲染模版
     *
     * @param activity FragmentActivity
     * @param targetUrl 目标链接
     * @return TemplateAndLayout 命中的模版，未命中时为空
     */
    @JvmStatic
    fun getPrerenderTemplate(
        activity: FragmentActivity?,
        targetUrl: String
    ): TemplateAndLayout? {
        // Each lookup may also trigger a stale-config refresh in the background.
        loadPrerenderConfigIfNeed()
        if (!isEnable()) {
            return null
        }
        val templateAndLayout = templatePool.matchTargetUrl(targetUrl)
        if (templateAndLayout != null) {
            // A hit on a permanent template queues it again through addPermanentTemplate, which
            // returns early if the pool still reports the template as present.
            val isPermanent = templateAndLayout.type == 1
            PrerenderLogger.d(TAG, "get_template, type=${if (isPermanent) "permanent" else "temporary"} template=${templateAndLayout.template} targetUrl=$targetUrl")
            PrerenderTrace.traceHitTemplate(templateAndLayout.template.templateOriginalUrl, targetUrl)
            // 常驻模版被取走后重新添加
            if (isPermanent) {
                addPermanentTemplate(activity, templateAndLayout.template)
            }
            if (WebContainer.isDebug()) {
                prerenderRecords.add(templateAndLayout.layout.uniqueId)
            }
        } else {
            // On a miss, the model is searched for in the queue, then the blacklist, then the
            // failure-count pool. This only reports why a known template was not ready; it never
            // changes the result.
            val model = idleJobQueue.getMatchTemplate(targetUrl)
                ?: templateBlackPool.getMatchTemplate(targetUrl)
                ?: prerenderFailCountPool.getMatchTemplate(targetUrl)
            if (model != null) {
                PrerenderTrace.traceNoHitTemplate(model.templateOriginalUrl)
            }
        }
        return templateAndLayout
    }

    /**
     * 将跳转参数绑定到预渲染页面上
     *
     * @param templateAndLayout 命中的模版
     * @param url 跳转链接
     * @param arguments 页面入参
     */
    @JvmStatic
    fun bindPrerenderArguments(
        templateAndLayout: TemplateAndLayout,
        url: String?,
        arguments: Bundle?
    ) {
        // A missing Bundle or key becomes an empty string, so the script always passes a string
        // for nextPageData.
        val nextPageData = arguments?.getString(PARAM_KEY_NEXT_PAGE_DATA) ?: ""
        // Both values are escaped before going into single-quoted JS literals. The script clears
        // the isPreRender flag, marks a cache hit, and calls onViewWillAppear only if the page
        // defined it.
        val javascript = "javascript:window.zzPreRender.isPreRender=false; window.zzPreRender.isHitPreRenderCache=true; if(window.zzPreRender.onViewWillAppear) window.zzPreRender.onViewWillAppear({'detail':{'jumpUrl':'${escapeJsString(url)}', 'nextPageData': '${escapeJsString(nextPageData)}'}});"
        try {
            PrerenderLogger.d(TAG, "bind_prerender_arguments javascript=$javascript")
            // The arguments are bound natively before the script runs. A null webView simply skips
            // the script.
            templateAndLayout.layout.bindArguments(url, arguments)
            templateAndLayout.layout.webView?.evaluateJavascript(javascript) { result ->
                PrerenderLogger.d(TAG, "bind_prerender_arguments result=$result")
            }
            templateAndLayout.layout.preRenderOnViewWillAppear()
        } catch (e: Throwable) {
            PrerenderLogger.e(TAG, "bind_prerender_arguments error, url=$url", e)
            PrerenderTrace.traceEvaluateJavascriptException(
                templateAndLayout.template.templateOriginalUrl,
                templateAndLayout.renderDuration(),
                e.message,
                url ?: "",
                javascript
            )
            // On any throwable, the page falls back to bindArgumentsLoadUrl with the same URL and
            // arguments.
            templateAndLayout.layout.bindArgumentsLoadUrl(url, arguments)
        }
    }

    /**
     * 转义单引号JS字符串中的特殊字符
     */
    private fun escapeJsString(value: String?): String {
        // Backslashes are escaped first. Otherwise the backslashes added for quotes and line
        // breaks would be doubled. For example, a'b becomes a\'b, and a line break becomes \n.
        return value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    /**
     * 添加临时模版，立即返回添加任务的结果
     *
     * @return AddTemplateResult 添加任务是否成功
     */
    @JvmStatic
    fun addTemplate(
        activity: FragmentActivity?,
        templateModel: TemplateModel?
    ): AddTemplateResult {
        return addTemplate(activity, 2, templateModel)
    }

    /**
     * 添加模板，context只使用其application的context
     *
     * @param context 上下文
     * @param templateType 模版类型，1为常驻模版，2为临时模版
     * @param templateModel 需要添加的模版数据
     * @return AddTemplateResult 添加任务的结果
     */
    private fun addTemplate(
        context: Context?,
        templateType: Int,
        templateModel: TemplateModel?
    ): AddTemplateResult {
        // The checks run in a fixed order, and the first failure decides the message. Only the
        // disabled case skips the exception trace.
        loadPrerenderConfigIfNeed()
        if (templateModel == null) {
            return addTemplateFail(templateModel, "添加任务失败，模版为空")
        }
        if (!isEnable()) {
            return addTemplateFail(templateModel, "添加任务失败，SDK未开启", false)
        }
        if (context == null) {
            return addTemplateFail(templateModel, "添加任务失败，context为空")
        }
        if (!templateModel.isValid) {
            return addTemplateFail(templateModel, "添加任务失败，模版不合法")
        }
        if (templateBlackPool.isExistTemplate(templateModel)) {
            return addTemplateFail(templateModel, "添加任务失败，模版在黑名单中")
        }
        // A template already in the pool counts as success, and no second job is created.
        if (templatePool.isExist(templateModel)) {
            PrerenderLogger.d(TAG, "add_template_already_exist, template=$templateModel")
            return AddTemplateResult(true, "添加任务成功")
        }
        if (!templatePool.hasAvailableSpace()) {
            return addTemplateFail(templateModel, "添加任务失败，模版缓存池已达上限")
        }
        PrerenderLogger.d(TAG, "add_template, type=${if (templateType == 1) "permanent" else "temporary"} template=$templateModel")
        // The job captures the timeout and failure limits from the config current at this moment.
        // The pools it receives are the shared singletons, so its results land back in them.
        val job = PrerenderJob(
            context.applicationContext,
            idleJobQueue,
            templateType,
            templateModel,
            templatePool,
            templateBlackPool,
            prerenderFailCountPool,
            prerenderConfig.renderMaxTimeoutMillis,
            prerenderConfig.singleUrlFailMaxCount,
            prerenderConfig.urlTypeFailMaxCount
        )
        // 在主线程将任务加入队列
        GlobalScope.launch(Dispatchers.Main) {
            // The job is queued in a later main-thread pass. The success result is returned before
            // the job is actually in the queue.
            idleJobQueue.add(templateModel, job)
        }
        return AddTemplateResult(true, "添加任务成功")
    }

    /**
     * 添加常驻模版
     *
     * @param templateModel 模板
     */
    @JvmStatic
    fun addPermanentTemplate(
        activity: FragmentActivity?,
        templateModel: TemplateModel?
    ): AddTemplateResult {
        return addTemplate(activity, 1, templateModel)
    }

    /**
     * 添加模版任务失败
     *
     * @param templateModel 需要添加的任务
     * @param message 失败的原因
     * @return AddTemplateResult 添加任务的结果
     */
    private fun addTemplateFail(
        templateModel: TemplateModel?,
        message: String,
        trace: Boolean = true
    ): AddTemplateResult {
        // templateModel may be null here, for the empty-template case, so the log and trace both
        // use safe calls.
        PrerenderLogger.e(TAG, "add_template_fail, message=$message templateUrl=${templateModel?.url}")
        if (trace) {
            PrerenderTrace.traceAddTemplateException(templateModel?.templateOriginalUrl, message)
        }
        return AddTemplateResult(false, message)
    }

    /**
     * 按场景名称添加预渲染模版场景
     *
     * @param activity FragmentActivity
     * @param sceneName 场景名称，为空时不处理
     */
    @JvmStatic
    fun addTemplateByScene(
        activity: FragmentActivity?,
        sceneName: String?
    ) {
        // Null, empty or whitespace-only names are ignored.
        if (sceneName.isNullOrBlank()) {
            return
        }
        addTemplateByScene(activity, ManualScene(sceneName))
    }

    /**
     * 添加预渲染模版场景
     *
     * @param activity FragmentActivity
     * @param scene PrerenderScene 需要加入缓存池的场景
     * @param interceptor Function1<TemplateModel, Boolean> 过滤器，返回true的模版会被过滤，不加入预渲染
     */
    @JvmStatic
    fun addTemplateByScene(
        activity: FragmentActivity?,
        scene: Scene,
        interceptor: ((TemplateModel) -> Boolean)? = null
    ) {
        // 配置尚未加载时，先缓存待预渲染的页面，加载完成后处理
        if (loadConfigState != PRERENDER_CONFIG_LOAD_SUCCEED) {
            // 页面展示场景先清空之前缓存的待渲染场景
            if (scene is PageShowScene) {
                pendingScenePrerender.clear()
            }
            if (pendingScenePrerender.find { pair -> pair.first.get() == activity && pair.second == scene }
                    .isNullOrEmpty()) {
                pendingScenePrerender.push(WeakReference(activity) to scene)
            }
            return
        }
        // Only configured scenes of the same type are considered. A PageShowScene then matches on
        // pageId and a ManualScene on name.
        val scenes = prerenderConfig.configHelper.getPrerenderScenesByType(scene.type)

        scenes?.filter { item ->
            when (scene) {
                is PageShowScene -> {
                    item.pageId == scene.pageId
                }
                is ManualScene -> {
                    item.name == scene.name
                }
            }
        }?.forEach {
            // Every model is added as a temporary template. When the interceptor returns true,
            // only that model is skipped and the loop moves on to the next one.
            it.list?.forEach { model ->
                if (interceptor?.invoke(model) == true) {
                    return@forEach
                }
                addTemplate(activity, model)
            }
        }
    }
}
