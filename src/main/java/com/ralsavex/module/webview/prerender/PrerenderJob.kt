/*
 * Renders a web template off-screen and stores the finished container for later use. run builds a
 * WebContainerLayout, attaches it, brings it to the resumed state, registers a JavaScript bridge,
 * loads the render URL and then starts a timeout on the main thread. Either the page calling the
 * bridge's viewCreated or the timeout firing leads to one of two outcomes. On completion the
 * paused container goes into the template pool. On failure the container is destroyed, the failure
 * is counted, and the job is either queued again or the template is blacklisted, which may switch
 * prerendering off. Two atomic flags make sure only the first of the callback and the timeout is
 * acted on.
 */
package com.ralsavex.module.webview.prerender

import android.content.Context
import android.content.MutableContextWrapper
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import androidx.annotation.MainThread

import com.ralsavex.module.webview.container.widget.WebContainerLayout

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The same instance is reused on every retry, so startTime, both flags and timeoutJob are
 * overwritten on each run, while addTemplateTime keeps its value unless the caller sets it again.
 */
class PrerenderJob(
    private val applicationContext: Context,
    private val queue: IdleJobQueue,
    private val templateType: Int,
    private val templateModel: TemplateModel,
    private val templatePool: TemplatePool,
    private val templateBlackPool: SynchronizedPool<TemplateAndCount>,
    private val failCountPool: SynchronizedPool<TemplateAndCount>,
    internal val timeoutMillis: Long,
    private val templateFailMaxCount: Int,
    private val templateBlackPoolMaxCount: Int
) {
    /**
     * 日志标签
     */
    private val TAG = "WebPrerender#PrerenderJob#" + SystemClock.elapsedRealtimeNanos()

    /**
     * 预渲染是否已超时
     */
    private val prerenderTimeout = AtomicBoolean(false)

    /**
     * 预渲染是否已结束
     */
    private val prerenderCompleted = AtomicBoolean(false)

    /**
     * 开始预渲染的时间
     */
    private var startTime = 0L

    /**
     * 添加模板的时间，用于计算总时长
     */
    @JvmField
    var addTemplateTime = 0L

    /**
     * Timeout coroutine for the current run. It is set back to null by cancelTimeoutJob and by
     * onTimeout.
     */
    private var timeoutJob: Job? = null

    fun setAddTemplateTime(addTemplateTime: Long) {
        this.addTemplateTime = addTemplateTime
    }

    fun getAddTemplateTime() = addTemplateTime

    private fun cancelTimeoutJob() {
        val timeoutJob1 = timeoutJob

        // Only a job that is still running is cancelled, but the reference is always cleared, so
        // calling this twice does nothing the second time.
        if (null != timeoutJob1 && !timeoutJob1.isCompleted && !timeoutJob1.isCancelled) {
            PrerenderLogger.d(TAG, "prerender_cancel_timeout_job, template=$templateModel")
            timeoutJob1.cancel()
        }

        timeoutJob = null
    }

    @MainThread
    private fun onPrerenderCompleted(webContainer: WebContainerLayout, onComplete: () -> Unit) {
        onComplete()

        // 走到这个地方的时长
        val endTime = System.currentTimeMillis()
        // renderTime is measured from the start of run and totalTime from when the job was queued;
        // for example, addTemplateTime 1000, startTime 1500 and endTime 2300 give renderTime 800
        // and totalTime 1300.
        val renderTime = endTime - startTime

        // 把任务加入列表到完成的时长
        val totalTime = endTime - this.addTemplateTime

        PrerenderLogger.d(TAG, "prerender_completed, template=$templateModel renderTime=$renderTime totalTime=$totalTime")
        PrerenderTrace.traceRenderTime(templateModel.templateOriginalUrl, renderTime, totalTime)

        // Set before the pool work so that a late onTimeout skips the failure path.
        prerenderCompleted.set(true)

        // A success clears any failures counted earlier for this template.
        failCountPool.removeFailCount(templateModel)

        if (!WebPrerender.isEnable()) {
            // 如果已被禁用，则主动销毁此view
            PrerenderUtils.destroyWebContainer(webContainer)
            return
        }

        val template = TemplateAndLayout(templateType, templateModel, webContainer, startTime, endTime)
        val addTemplateResult = templatePool.push(template)

        // A container that was pooled is paused and stopped so it stays idle until taken, and
        // listeners are told the pool changed.
        if (addTemplateResult) {
            PrerenderLogger.d(TAG, "prerender_completed_add_template_success, template=$templateModel")
            // 把这个容器暂停
            webContainer.onPause()
            webContainer.onStop()
            WebPrerenderCallbacks.dispatchAvailablePoolChange()
        } else {
            PrerenderLogger.e(TAG, "prerender_completed_add_template_fail, template=$templateModel")
            PrerenderTrace.traceRenderException(templateModel.templateOriginalUrl, renderTime, totalTime, "模版池容量不足")
            // 由于添加的时候，池容量不足，此view已无用
            PrerenderUtils.destroyWebContainer(webContainer)
        }
    }

    @MainThread
    private fun onPrerenderFailed(webContainer: WebContainerLayout, message: String, onComplete: () -> Unit) {
        onComplete()

        prerenderCompleted.set(true)

        // The container is always destroyed first, even when a retry follows, because the next run
        // builds a new one.
        PrerenderUtils.destroyWebContainer(webContainer)

        // When prerendering is disabled, this returns before counting, so there is no retry and no
        // blacklisting.
        if (!WebPrerender.isEnable()) {
            PrerenderLogger.e(TAG, "prerender_failed, prerender disabled, template=$templateModel")
            return
        }

        val now = System.currentTimeMillis()
        // 走到这个地方的时长
        val renderTime = (now - startTime)
        // 把任务加入列表到失败的时长
        val totalTime = (now - addTemplateTime)


        PrerenderTrace.traceRenderException(templateModel.templateOriginalUrl, renderTime, totalTime, message)

        // 累加并获取当前的失败数量
        val templateAndCount = failCountPool.getByTemplate(templateModel) ?: TemplateAndCount(templateModel).apply {
            failCountPool.push(this)
        }
        templateAndCount.increase()

        PrerenderLogger.e(TAG, "prerender_failed, template=$templateModel count=${templateAndCount.count} message=$message")

        // 失败次数未达上限时重试
        if (templateAndCount.count < templateFailMaxCount) {
            // 延迟后重试
            retry()
            return
        } else {
            PrerenderTrace.tracePullIntoBlacklist(templateModel.templateOriginalUrl)
        }

        // This check keeps the same template from being added to the blacklist twice.
        if (!templateBlackPool.isExistTemplate(templateModel)) {
            PrerenderLogger.d(TAG, "prerender_in_black_pool, template=$templateModel")
            templateBlackPool.push(templateAndCount)
            WebPrerenderCallbacks.dispatchBlacklistChange()
        }

        // 如果加入黑名单达到最大数，则关闭预渲染功能
        if (templateBlackPool.size() >= templateBlackPoolMaxCount) {
            PrerenderLogger.d(TAG, "disable_prerender, blackPoolSize=${templateBlackPool.size()}")
            PrerenderTrace.traceFailBackClose(templateBlackPool.find { true })

            WebPrerender.setEnable(false)
        }
    }

    /**
     * 执行任务
     */
    suspend fun run(onComplete: () -> Unit) {
        PrerenderLogger.d(TAG, "prerender_job_start, template=$templateModel timeoutMillis=$timeoutMillis templateFailMaxCount=$templateFailMaxCount templateBlackPoolMaxCount=$templateBlackPoolMaxCount")
        startTime = System.currentTimeMillis()
        // MutableContextWrapper allows the base context to be replaced later.
        WebContainerLayout(MutableContextWrapper(applicationContext)).also { layout ->
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 短暂挂起，不阻塞ui
            delay(1)

            // JavascriptInterface methods run on a WebView background thread, so viewCreated moves
            // the work to the main thread.
            val prerenderJsInterface = object {
                @JavascriptInterface
                fun viewCreated(resultUrl: String?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        onViewCreated(layout, resultUrl, onComplete)
                    }
                }
            }

            layout.attachHost(PrerenderWebContainerHost(), null, WebPrerender.webViewFactory, PrerenderWebViewClientDelegate())
            // A failed attach goes straight to the failure path, and return@also skips loading the
            // URL and starting the timeout.
            if (!layout.attachedHost) {
                onPrerenderFailed(layout, "Web容器attach失败", onComplete)
                return@also
            }

            // 短暂挂起，不阻塞ui
            delay(1)

            layout.onCreate()
            layout.onStart()
            layout.onResume()

            // The page reaches the bridge as zzPreRender. If webView is null there is no bridge,
            // and only the timeout can end the run.
            layout.webView?.addJavascriptInterface(prerenderJsInterface, "zzPreRender")
            val url = templateModel.templateRenderUrl
            PrerenderLogger.d(TAG, "prerender_load_url, url=$url")
            layout.bindArgumentsLoadUrl(url, null, false)

            // 超时后按失败处理
            timeoutJob = GlobalScope.launch(Dispatchers.Main) {
                delay(timeoutMillis)
                onTimeout(layout, onComplete)
            }
        }
    }

    /**
     * 预渲染超时
     */
    private fun onTimeout(webContainer: WebContainerLayout, onComplete: () -> Unit) {
        // The flag is set even after completion so that a late viewCreated is rejected; the
        // failure path runs only if nothing has completed yet.
        prerenderTimeout.set(true)

        if (!prerenderCompleted.get()) {
            PrerenderLogger.e(TAG, "prerender_timeout, renderUrl=${templateModel.templateRenderUrl}")
            onPrerenderFailed(webContainer, "渲染超时", onComplete)
        }

        timeoutJob = null
    }

    /**
     * 重试
     */
    private fun retry() {
        // After one second the flags are reset so the next run starts clean, and then this same
        // job is added back to the queue.
        GlobalScope.launch(Dispatchers.Main) {
            // 延迟一秒让此任务重新加入执行
            delay(1000)

            prerenderTimeout.set(false)
            prerenderCompleted.set(false)

            queue.add(templateModel, this@PrerenderJob)

            PrerenderLogger.d(TAG, "prerender_retry, template=$templateModel")
        }
    }

    /**
     * 页面通过js通知view已创建时回调
     */
    private fun onViewCreated(webContainer: WebContainerLayout, resultUrl: String?, onComplete: () -> Unit) {
        // The timeout is cancelled first, then callbacks that arrive after a timeout and repeated
        // calls, such as a page calling viewCreated twice, are ignored.
        cancelTimeoutJob()

        if (prerenderTimeout.get()) {
            PrerenderLogger.e(TAG, "prerender_viewCreated_timeout, resultUrl=$resultUrl")
            return
        }

        if (prerenderCompleted.get()) {
            PrerenderLogger.e(TAG, "prerender_viewCreated_duplicated, resultUrl=$resultUrl")
            return
        }

        PrerenderLogger.d(TAG, "prerender_viewCreated, resultUrl=$resultUrl")

        // 校验 resultUrl 是否合法
        val urlValidResult = PrerenderUtils.isValidUrl(resultUrl)

        if (urlValidResult) {
            onPrerenderCompleted(webContainer, onComplete)
        } else {
            onPrerenderFailed(webContainer, "resultUrl不合法:$resultUrl", onComplete)
        }
    }
}
