/*
 * Exposes three bridge methods, callable from web and RN pages, that report, rewind and extend the
 * app's page stack. A companion registry is filled by lifecycle callbacks that init installs once.
 * It records every created Activity with an increasing creation number, tracks the currently
 * resumed one, and maps activities to the web container attached in them. getStackPagesInternal
 * groups recorded activities by task, orders them by creation and builds a bottom-to-top list
 * capped at a depth. Page ids come from generateActivityUniqueId, so an id returned by
 * getStackPages can be matched later by navigateBackward.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.ListView

import androidx.annotation.Keep
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.WebViewGlobal
import com.ralsavex.module.webview.common.util.Md5Utils
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.IOnAttachStateChange
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.util.InternalJsonUtils

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Instances react to their container's attach and detach events, while all shared state lives in
 * the companion object.
 */
@AbilityGroupForRN
@AbilityGroupForWeb
class PageStackAbility : AbilityForJs(), IWebContainerLifecycle, IOnAttachStateChange {

    @AbilityMethodForJs(param = StackPageParam::class)
    fun getStackPages(req: JsReq<StackPageParam>) {
        // A request without a callback is dropped without ever being completed.
        if (req.data.callback == null) {
            return
        }
        val hostActivity = hostActivity
        if (hostActivity == null) {
            // 在页面栈中没有这个容器
            req.complete(-1, "当前Web容器不在页面栈中,不能获取页面栈")
            return
        }

        val depth = req.data.depth
        // A missing depth becomes 10 and larger values are cut to 20; for example 50 gives 20,
        // while 0 or -3 stay non-positive and are rejected below.
        val safetyDepth = minOf(depth ?: RESPONSE_STACK_PAGE_COUNT_DEFAULT, RESPONSE_STACK_PAGE_COUNT_MAX)
        if (safetyDepth <= 0) {
            // 非法的请求参数，失败.
            req.complete(-1, "depth必须大于0")
            return
        }
        try {
            val stackPages = getStackPagesInternal(hostActivity, safetyDepth)
            if (stackPages.isNullOrEmpty()) {
                req.complete(-1, "获取页面栈失败")
                return
            }
            val result = stackPages.map {
                // Absent entries and collected weak references both classify the page as native.
                val webContainerWeakRef = webPageMap[it]
                val container = webContainerWeakRef?.get()
                val pageType = if (container == null) {
                    StackPageResult.PAGE_TYPE_NATIVE
                } else {
                    StackPageResult.PAGE_TYPE_WEB
                }
                // Only the activity last resumed and not yet paused reports "1".
                val isVisible = if (topResumedActivity == it) {
                    "1"
                } else {
                    "0"
                }
                // The task id and class name are filled in only in debug builds, otherwise they
                // stay null in the result.
                val debugStack = if (WebContainer.isDebug()) {
                    it.taskId.toString()
                } else {
                    null
                }
                val debugPageName = if (WebContainer.isDebug()) {
                    it.localClassName
                } else {
                    null
                }
                StackPageResult(
                    pageId = generateActivityUniqueId(it),
                    type = pageType,
                    isVisible = isVisible,
                    debugStack = debugStack,
                    debugPageName = debugPageName,
                    url = container?.getUrl(),
                    marks = container?.getMarkSet()?.filterNotNull()
                )
            }
            req.complete(0, null, mapOf("pages" to result))
        } catch (t: Throwable) {
            ZLog.printLogThrowable(30, "PageStackAbility getStackPages error", t)
            req.complete(
                -1,
                "获取页面栈失败:" + t.message
            )
        }
    }

    @AbilityMethodForJs(param = NavigateBackwardParam::class)
    fun navigateBackward(req: JsReq<NavigateBackwardParam>) {
        if (req.data.callback == null) {
            return
        }
        // 这里认为无论是否成功进行页面回退操作，都需要关闭Web容器.
        this.jsContainerHost?.closeWebPage()

        val targetPageId = req.data.toPageId
        // A missing or empty target id counts as success once the current page is closed.
        if (targetPageId.isNullOrEmpty()) {
            req.complete()
            return
        }

        val hostActivity = hostActivity
        if (hostActivity == null) {
            // 回退过程中,在页面栈中没有这个容器
            req.complete(
                -1,
                "当前Web容器不在页面栈中，不允许回退操作"
            )
            return
        }
        // Int.MAX_VALUE asks for every recorded activity, since the depth is bounded by the
        // registry size inside.
        val stackPages = getStackPagesInternal(hostActivity, Int.MAX_VALUE)
        if (stackPages.isNullOrEmpty()) {
            req.complete(
                -1,
                "回退失败，未成功获取到页面栈"
            )
            return
        }

        // 从集合的末尾倒序查找目标页面
        var findActivityIndex = -1
        // Searching from the top means the topmost instance wins when ids repeat; after
        // previous(), nextIndex() is the index of the matched element.
        stackPages.listIterator(stackPages.size).run {
            while (hasPrevious()) {
                val activity = previous()
                val generateHash = generateActivityUniqueId(activity)
                if (generateHash == targetPageId) {
                    findActivityIndex = nextIndex()
                    break
                }
            }
        }

        if (findActivityIndex < 0) {
            req.complete(
                -1,
                "回退失败，未找到目标页面"
            )
            return
        }

        // 关闭目标页面之后、栈顶页面之前的页面：有Web容器的关闭Web容器，否则结束Activity。
        for (frontFindIndex in (findActivityIndex + 1)..stackPages.size - 2) {
            val activity = stackPages[frontFindIndex]
            // Pages hosting a registered web container are closed through their host rather than
            // by finishing the activity.
            val containerHost = webPageMap[activity]?.get()?.getJsContainerHost()
            if (containerHost != null) {
                containerHost.closeWebPage()
            } else {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                }
            }
        }
        req.complete()
    }

    @AbilityMethodForJs(param = NavigateForwardParam::class)
    fun navigateForward(req: JsReq<NavigateForwardParam>) {
        if (req.data.callback == null) {
            return
        }
        // The host activity serves as the starting context for the route jump.
        val topActivity = hostActivity
        if (topActivity == null) {
            req.complete(-1, "activity is null")
            return
        }

        val routeExtraData = HashMap<String, String>()
        val nextPageData = req.data.nextPageData
        if (nextPageData != null) {
            // Non-string payloads are serialized to JSON so the route extras stay string-only.
            val nextPageData = if (nextPageData is String) {
                nextPageData
            } else {
                InternalJsonUtils.toJson(nextPageData)
            }
            routeExtraData["nextPageData"] = nextPageData
        }
        val custom = req.data.extJSON
        if (custom != null) {
            routeExtraData["whiteListExtendJSON"] = custom
        }
        val delegate = WebViewGlobal.delegate()
        delegate.routeDelegate.jumpTo(
            topActivity,
            req.data.toPageUrl,
            routeExtraData
        )
        // Only the exact value "1" closes the current page, and it does so after the jump has been
        // issued.
        if (req.data.needClose == "1") {
            jsContainerHost?.closeWebPage()
        }
        req.complete()
    }

    override fun onAttachedToWindow() {
        val hostActivity = hostActivity ?: return
        // If an entry already exists for this activity, it is removed and nothing new is recorded,
        // so this attach clears it rather than replacing it.
        if (webPageMap.remove(hostActivity) != null) {
            return
        }
        // 非首页面,检查是否是嵌入在列表中,如果嵌入在列表中，不应该记录该容器为页面栈的一部分。
        var realParent = jsContainer?.getViewParent()
        while (realParent != null) {
            if (realParent is RecyclerView ||
                realParent is ViewPager ||
                realParent is ViewPager2 ||
                realParent is ListView
            ) {
                break
            }
            realParent = realParent.getParent()
        }
        // A non-null ancestor here is a list or pager, so the embedded container is not registered
        // as a page.
        if (realParent != null) {
            return
        }
        // A weak reference keeps the map from holding the container alive.
        webPageMap[hostActivity] = WeakReference(jsContainer)
    }

    override fun onDetachedFromWindow() {
        val hostActivity = hostActivity ?: return
        webPageMap.remove(hostActivity)
    }

    companion object {
        private const val RESPONSE_STACK_PAGE_COUNT_DEFAULT = 10
        private const val RESPONSE_STACK_PAGE_COUNT_MAX = 20

        /**
         * From Android Q onward taskId is read; older versions use persistentId to match
         * Activity.taskId.
         */
        private fun getAppTaskId(info: ActivityManager.RecentTaskInfo): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                info.taskId
            } else {
                info.persistentId
            }
        }

        /**
         * Returns null when ActivityManager or its app tasks are unavailable; otherwise the list
         * is ordered bottom to top.
         */
        private fun getStackPagesInternal(context: Context, depth: Int): List<Activity>? {
            val activityMgr =
                runCatching { context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? }.getOrNull()
            val appTasks = activityMgr?.getAppTasks()
            if (appTasks.isNullOrEmpty()) {
                return null
            }
            // The cap can never exceed the number of recorded activities.
            val safeDepth = kotlin.math.min(depth, activityStacks.size)
            if (depth <= 0) {
                return null
            }

            // Sorting by creation number puts each task's activities oldest first.
            val taskToActivities: Map<Int, List<Activity>> = buildMap<Int, MutableList<Activity>> {
                activityStacks.entries.sortedBy { it.value }.forEach {
                    val taskId = it.key.taskId
                    val activities = get(taskId)
                    val newList = if (activities == null) {
                        val list = mutableListOf<Activity>()
                        put(taskId, list)
                        list
                    } else {
                        activities
                    }
                    newList.add(it.key)
                }
            }

            return ArrayList<Activity>().apply {
                for (index in 0 until appTasks.size) {
                    val task = appTasks[index].taskInfo
                    val activities = taskToActivities[getAppTaskId(task)]
                    if (activities.isNullOrEmpty()) {
                        continue
                    }
                    // Here size is the result list's size, which the local size below shadows. For
                    // example, with a cap of 3 and a first task of 5 activities, subList(2, 5)
                    // takes the newest three and the next iteration stops.
                    val remainingStorageCapacity = safeDepth - size
                    if (remainingStorageCapacity <= 0) {
                        break
                    }
                    val size = activities.size
                    if (size > remainingStorageCapacity) {
                        // Each task's activities are prepended, so tasks later in appTasks end up
                        // nearer the bottom of the result.
                        addAll(0, activities.subList(size - remainingStorageCapacity, size))
                    } else {
                        addAll(0, activities)
                    }
                }
            }
        }

        /**
         * Guards init so the lifecycle callbacks are registered only once.
         */
        private val initialized = AtomicBoolean()

        /**
         * Increases with each creation and is never reset, giving a creation order across all
         * tasks.
         */
        private var counter = 0

        /**
         * Holds activities strongly until their destroy callback removes them.
         */
        private val activityStacks by lazy { mutableMapOf<Activity, Int>() }

        /**
         * Keys are entered on container attach and removed on detach or activity destroy.
         */
        private val webPageMap by lazy { ArrayMap<Activity, WeakReference<IJsContainer>>() }

        /**
         * Null whenever the resumed activity has been paused and no other has resumed since.
         */
        @SuppressLint("StaticFieldLeak")
        private var topResumedActivity: Activity? = null

        /**
         * Until this runs, the registries stay empty and stack queries fail.
         */
        fun init(application: Application) {
            if (!initialized.compareAndSet(false, true)) {
                return
            }
            application.registerActivityLifecycleCallbacks(object :
                    Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Pre-increment makes the first created activity 1.
                    activityStacks[activity] = ++counter
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    topResumedActivity = activity
                }

                override fun onActivityPaused(activity: Activity) {
                    // Clearing only on a match keeps a newer resume from being erased by a late
                    // pause of another activity.
                    if (topResumedActivity == activity) {
                        topResumedActivity = null
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                // Dropping both entries keeps destroyed activities out of stack results and
                // navigation.
                override fun onActivityDestroyed(activity: Activity) {
                    activityStacks.remove(activity)
                    webPageMap.remove(activity)
                }
            })
        }

        /**
         * The id is the Md5Utils digest of the class name, an underscore, and the hash code, so
         * two instances of one class still get different ids.
         */
        private fun generateActivityUniqueId(activity: Activity): String {
            val name = activity.localClassName
            return Md5Utils.getMd5(name) + "_" + activity.hashCode()
        }
    }

    /**
     * toPageUrl is marked required; needClose and extJSON are optional strings read by
     * navigateForward.
     */
    class NavigateForwardParam(
        @AbilityRequiredFiled val toPageUrl: String,
        val nextPageData: Any?,
        val needClose: String?,
        val extJSON: String?,
    ) : InvokeParam()

    /**
     * A null or empty toPageId makes navigateBackward only close the current page.
     */
    class NavigateBackwardParam(
        val toPageId: String?
    ) : InvokeParam()

    /**
     * Null selects the default depth of 10.
     */
    class StackPageParam(
        val depth: Int?
    ) : InvokeParam()

    /**
     * Keep preserves the field names that are serialized into the "pages" response.
     */
    @Keep
    class StackPageResult(
        val pageId: String,
        val type: String,
        val isVisible: String,
        val debugStack: String?,
        val debugPageName: String?,
        val url: String? = null,
        // 页面容器当前被打上的标记
        val marks: List<String>? = null
    ) {
        /**
         * The type is web only when a live registered container exists for the activity.
         */
        companion object {
            const val PAGE_TYPE_NATIVE = "native"
            const val PAGE_TYPE_WEB = "web"
        }
    }
}
