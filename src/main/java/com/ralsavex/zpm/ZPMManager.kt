/*
 * Tracks the app's pages and clicks for ZPM reporting, keeping all state in shared maps keyed by
 * the Activity or Fragment instance. activityLifecycleCallbacks build a ZPMOfActivity for each
 * created activity from the zpm extra of its intent, or from the top activity's chain when nothing
 * decodes, and clear every map on destroy. Fragment attach and detach add and remove page boxes.
 * handleViewClick stores the clicked position on the top page box and reports zpmclick, and
 * prepareOpenNextPage later writes the chain plus that position into the next intent. Started
 * activities are counted in AppLifeCycle.activityStack to trace app start on the first start and
 * report AppEnd on the last stop. The FragmentLifecycle functions are not wired to any callback
 * here and must be called from the fragments' resume, pause and destroy.
 */
package com.ralsavex.zpm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralsavex.autotrack.sdk.AutoTrackUtils
import com.ralsavex.zpm.appstart.AppStart
import com.ralsavex.zpm.abtest.ABTest
import com.ralsavex.zpm.explosuregoods.ExplosureGoods
import com.ralsavex.zpm.manager.PageInfoManager
import com.ralsavex.zpm.zpmshow.ZpmShow
import kotlin.math.roundToInt

object ZPMManager {
    @JvmField
    var enabled = false

    @JvmField
    var application: Application? = null
    /**
     * Throws NullPointerException while application is still unassigned; read the nullable field
     * where that can happen.
     */
    fun getApplication(): Application {
        return application!!
    }

    /**
     * Appended at the end of onActivityCreated and removed in onActivityDestroyed, so the list
     * holds the live activities in creation order.
     */
    @JvmField
    val activities = mutableListOf<Activity>()

    /**
     * Gives the most recently created live activity, which need not be the one in the foreground,
     * or null when the list is empty.
     */
    fun getTopActivity(): Activity? {
        return activities.lastOrNull()
    }

    /**
     * Watches one fragment's root view and reacts only when its shown state flips, comparing
     * against the value in the view's R.id.view_last_visibility tag. Instances are created and
     * kept by FragmentLifecycle.onFragmentResumed.
     */
    class InnerOnGlobalLayoutListener(
        @JvmField val fragment: Fragment,
        @JvmField val view: View?
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val view = this.view ?: return
            // With ZPMConfig enabled, isShown also requires every ancestor to be visible and the
            // view to be attached to a window; otherwise only the view's own visibility flag
            // counts.
            val isShown = if (ZPMConfig.isEnabled()) view.isShown else view.visibility == View.VISIBLE
            // A missing or non-Boolean tag counts as false: on the first layout a hidden view
            // stops here, while a shown view goes on and is treated as newly shown.
            if ((view.getTag(R.id.view_last_visibility) as? Boolean ?: false) == isShown) return
            // Only a hidden-to-shown change brings the page to the front; a shown-to-hidden change
            // only reaches recordVisibility.
            if (isShown) {
                ZPMUtils.bringPageToFront(fragment.activity, fragment, pageStartTimes, refModel, pageCommonParams)
            }
            ZPMUtils.recordVisibility(view)
        }
    }

    @JvmField
    val zpmOfActivities: MutableMap<Activity, ZPMOfActivity> = HashMap()
    /**
     * Null both for a null activity and for an activity that onActivityCreated never stored.
     */
    fun getZPMOfActivity(activity: Activity?): ZPMOfActivity? {
        if (activity != null) return zpmOfActivities[activity]
        return null
    }

    /**
     * Holds the exact listener added to each fragment's view so onFragmentDestroyed can remove
     * that instance; the containsKey check in onFragmentResumed keeps repeated resumes from adding
     * a second one.
     */
    @JvmField
    val globalLayoutListeners: MutableMap<Fragment, InnerOnGlobalLayoutListener> = HashMap()

    @JvmField
    val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            // The cast requires the attach context to be a FragmentActivity; any other context
            // type throws ClassCastException.
            ZPMUtils.addPageBox(context as FragmentActivity, fragment)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            val activity = f.activity
            // Only fragments with a page annotation and a live activity lose their box and common
            // params; the start time is dropped for every detached fragment.
            val annotation = ZPMUtils.getPageAnnotation(f)
            if (activity != null && annotation != null) {
                ZPMLog.log("tryToDetachPage -> pageId:" + annotation.id + " pageLevel:" + annotation.level + " page:" + f.javaClass.name)
                // Removes the box that compares equal to a fresh PageBox built from the same
                // annotation, not a stored reference.
                getZPMOfActivity(activity)?.pageBoxes?.remove(PageBox.create(annotation))
                removePageCommonParams(f)
            }
            pageStartTimes.remove(f)
        }
    }


    /**
     * One instance shared by all pages: onActivityStarted clears resolved, and every show report
     * and every pause passes it to ZPMUtils.
     */
    @JvmField
    val refModel = RefModel()

    @JvmField
    val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) { //将Fragment的监听注册到Activity中
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentLifecycleCallbacks,
                    true
                )
            }
            // 解析上游页面zpm参数
            val zpm = ZPMUtils.getZpmExtra(activity.intent)
            val currentPageCommonParams = pageCommonParams
            val bundle = activity.intent?.extras
            val pageQuery: String? = bundle?.getString("refpagequery")
            // 设置当前页面的引用页
            val refPageQuery = bundle?.getString("refsubpageID")
            // Every created activity gets a PageCommonParams, even when its intent carries no
            // extras, so lookups by the activity key find an entry.
            if (currentPageCommonParams[activity] == null) {
                currentPageCommonParams[activity] = PageCommonParams()
            }
            // A missing or empty extra leaves the field unchanged; refpagequery fills refPageQuery
            // and refsubpageID fills refSubpageId.
            if (!pageQuery.isNullOrEmpty()) {
                currentPageCommonParams[activity]?.refPageQuery = pageQuery
            }
            if (!refPageQuery.isNullOrEmpty()) {
                currentPageCommonParams[activity]?.refSubpageId = refPageQuery
            }
            // 未解析出zpm时沿用栈顶页面的链路
            var result = ZPMCodec.decode(zpm)
            // When the extra is "none", an empty decode is kept and nothing is inherited; for any
            // other value the fallback yields null if there is no top activity or it has no entry.
            if (zpm != "none" && (result == null || result.isEmpty())) {
                // activities.add runs only at the end of this method, so the top activity here is
                // still the previous one, not the activity being created.
                val zpmOfActivity = getZPMOfActivity(getTopActivity())
                result =
                    if (zpmOfActivity != null) zpmOfActivity.chain else null
            }
            zpmOfActivities[activity] = ZPMOfActivity(result)
            ZPMUtils.addPageBox(activity, activity)
            ZPMLog.log(
                "onCreateActivity -> currentPage:" + activity.javaClass.name
                        + " originalZPM:" + ZPMCodec.encode(result) + ']'
            )
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // 处理前后台切换，统计启动事件
            val activityName = AppLifeCycle.describeActivity(activity)
            val activityStack = AppLifeCycle.activityStack
            // An empty stack before this start means no activity was started, so the app is
            // entering the foreground; the add below must stay after this check.
            if (activityStack.isNullOrEmpty()) {  //当前没有活动的activity
                // The second argument is true only while lastActiveTime is not positive; it is set
                // to elapsedRealtime right after, so later returns from the background pass false.
                getAppStart().trace(
                    activity,
                    AppLifeCycle.lastActiveTime <= 0
                )

                AppLifeCycle.lastActiveTime = SystemClock.elapsedRealtime()

                ZPMLog.log(
                    "onForeground -> sAppStartTime=${AppLifeCycle.lastActiveTime}"
                )
            } else {
                // With another activity already started, the start is traced through
                // traceForPushAndWebStart instead.
                getAppStart().traceForPushAndWebStart(activity)
            }
            AppLifeCycle.activityStack.add(activityName)
            ZPMLog.log("onStart -> mBackShow=" + AppLifeCycle.foreground)
            // Cleared on every start, ahead of the resume that reports the page show.
            refModel.resolved = false
        }

        override fun onActivityResumed(activity: Activity) {
            // The start time is recorded before the show report; reportDuration on pause reads it
            // back from pageStartTimes.
            ZPMUtils.recordStartTime(activity, pageStartTimes)
            ZPMUtils.reportPageShow(activity, activity, refModel)
        }

        override fun onActivityPaused(activity: Activity) {
            if (AppLifeCycle.foreground) {
                AppLifeCycle.foreground = false
            }
            //page-duration埋点上报
            ZPMUtils.reportDuration(activity, activity, pageStartTimes)
            // Runs after reportDuration, handing the shared refModel and pageCommonParams to
            // fillRefParams as this page leaves.
            ZPMUtils.fillRefParams(activity, refModel, pageCommonParams)
        }

        override fun onActivityStopped(activity: Activity) {
            val activityName = AppLifeCycle.describeActivity(activity)
            AppLifeCycle.activityStack.remove(activityName)
            // Removing this activity's name and finding the stack empty marks the app going to the
            // background.
            if (AppLifeCycle.activityStack.isEmpty()) {   // 当前没有活动的activity，app处于后台
                // Seconds since lastActiveTime was set in onActivityStarted, rounded: with
                // lastActiveTime 10000 ms and now 73600 ms, 63600 / 1000f = 63.6 rounds to 64 and
                // eventduration is "64".
                val backgroundTime =
                    ((SystemClock.elapsedRealtime() - AppLifeCycle.lastActiveTime) / 1000f).roundToInt()
                // 参数
                val commonParams = mutableMapOf<String, String?>(
                    "eventduration" to backgroundTime.toString()
                )
                // 页面路径信息
                getZPMOfActivity(activity)?.getTopBox()?.let { pageBox ->
                    getPageCommonParams(activity, pageBox.page)?.let { pageCommonParams ->
                        if (!pageCommonParams.pageQuery.isNullOrEmpty()) {
                            commonParams["pagequery"] =
                                pageCommonParams.pageQuery
                        }
                        // extraParams are added last, so a key equal to eventduration or pagequery
                        // replaces that value.
                        pageCommonParams.extraParams?.let {
                            commonParams.putAll(it)
                        }
                    }
                    // Reported under the top box's page id; when the activity has no ZPMOfActivity
                    // or no top box, AppEnd goes out with "unsupport" as the page id.
                    LegoUtils.reportClientLog(
                        "AppEnd", pageBox.pageId,
                        commonParams
                    )
                }
                    ?: LegoUtils.reportClientLog(
                        "AppEnd", "unsupport",
                        commonParams
                    )
                ZPMLog.log("onBackground -> foregroundTime=$backgroundTime")
                AppLifeCycle.foreground = true
            }
            ZPMLog.log("onStop -> mBackShow=" + AppLifeCycle.foreground)
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Clears every map entry keyed by this activity; PageInfoManager is keyed by the
            // activity's hashCode as a string.
            zpmOfActivities.remove(activity)
            activities.remove(activity)
            removePageCommonParams(activity)
            pageStartTimes.remove(activity)
            PageInfoManager.removePageInfoByView(activity.hashCode().toString())
        }

        // The platform delivers onActivityPostDestroyed only on API 29 and later.
        override fun onActivityPostDestroyed(activity: Activity) {
            if (activity is FragmentActivity) { //注销Fragment的监听
                activity.supportFragmentManager
                    .unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
            }
        }
    }

    /**
     * Fragment counterparts of the activity resume, pause and destroy steps, sharing the same
     * pageStartTimes, refModel and pageCommonParams maps.
     */
    object FragmentLifecycle {
        fun onFragmentResumed(fragment: Fragment) {
            val view = fragment.view
            // A fragment without a view at resume gets no listener and a later resume tries again;
            // a fragment that already has one is skipped.
            if (view != null && !globalLayoutListeners.containsKey(fragment)) {
                globalLayoutListeners[fragment] =
                    InnerOnGlobalLayoutListener(fragment, view).also { view.viewTreeObserver.addOnGlobalLayoutListener(it) }
            }
            // isVisible requires the fragment to be added, not hidden, and its view attached and
            // visible.
            if (fragment.isVisible) {
                ZPMUtils.recordStartTime(fragment, pageStartTimes)
                ZPMUtils.reportPageShow(fragment.activity, fragment, refModel)
            }
        }

        fun onFragmentPaused(fragment: Fragment) {
            ZPMUtils.reportDuration(fragment.activity, fragment, pageStartTimes)
            ZPMUtils.fillRefParams(fragment.activity, refModel, pageCommonParams)
        }

        fun onFragmentDestroyed(fragment: Fragment) {
            // The map entry is always dropped; the listener comes off the tree observer only when
            // fragment.view is still non-null at this point.
            globalLayoutListeners.remove(fragment)?.let { fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            pageStartTimes.remove(fragment)
            removePageCommonParams(fragment)
        }
    }

    /**
     * Keyed by activity, fragment or any object passed to addPageCommonParams; entries go on
     * activity destroy, fragment detach or destroy, or removePageCommonParams.
     */
    @JvmField
    val pageCommonParams = mutableMapOf<Any, PageCommonParams>()
    /***
     * 根据元素对象获取其对应的上下文信息
     * */
    fun getPageCommonParams(view: Any?, page: Any?): PageCommonParams? {
        val params = pageCommonParams
        // The page key wins: getPageCommonParams(activity, fragment) returns the fragment's params
        // if present, else the activity's, else null.
        return params[page] ?: params[view]
    }

    fun addPageCommonParams(view: Any, params: PageCommonParams) {
        pageCommonParams[view] = params
    }

    fun removePageCommonParams(view: Any?): PageCommonParams? {
        // Null input returns null; otherwise the removed params, or null when the key had none.
        return if (view != null) pageCommonParams.remove(view) else null
    }

    /**
     * Keyed by the activity or fragment, read by reportDuration and removed on fragment detach or
     * destroy and on activity destroy.
     */
    @JvmField
    val pageStartTimes = mutableMapOf<Any, Long>()

    @JvmField
    val appStartLazy = lazy {
        // Built on the first getAppStart call, which here comes from onActivityStarted with no
        // started activity; Kotlin's default lazy is synchronized, so only one instance is made.
        AppStart()
    }
    /**
     * 获取AppStart
     * */
    fun getAppStart(): AppStart = appStartLazy.value

    @JvmField
    val zpmShowLazy = lazy {
        // Created on the first read of zpmShow; callers can test zpmShowLazy.isInitialized()
        // without building it.
        ZpmShow()
    }

    /**
     * 获取曝光模块
     * */
    val zpmShow: ZpmShow get() = zpmShowLazy.value

    /***
     * 曝光商品模块
     * */
    @JvmField
    val explosureGoodsLazy = lazy {
        ExplosureGoods()
    }

    /***
     * 实验
     * */
    @JvmField
    val abTestLazy = lazy {
        ABTest()
    }

    fun prepareOpenNextPage(activity: Activity?, targetIntent: Intent?) {
        // Nothing happens, not even the log line, when either argument is null.
        if (activity == null || targetIntent == null) return
        var zpm: String? = ZPMUtils.getZpmExtra(targetIntent)
        var referrePageQuery: String? = null
        var referreSubpageId: String? = null
        /***
         * zpm为none时不传递zpm参数
         * */
        if(zpm != "none"){
            val decodeFrom: MutableList<PositionModel>? = ZPMCodec.decode(zpm)
            // An intent that already carries a decodable zpm is left untouched; only an empty or
            // undecodable one is filled from the current page.
            if (decodeFrom.isNullOrEmpty()) {
                val zpmOfActivity = getZPMOfActivity(activity)
                if (zpmOfActivity != null) {
                    val topBox: PageBox? = zpmOfActivity.getTopBox()
                    val from: MutableList<PositionModel>? = zpmOfActivity.chain
                    // The position is whatever was last stored on the top box, such as by
                    // handleViewClick: with chain [A] and a click that set position P,
                    // calculateZPMByFromAndTo([A], P) gives the zpm written out.
                    val to = if(topBox != null) topBox.position else null
                    zpm = ZPMUtils.calculateZPMByFromAndTo(
                        from, to
                    )
                }
                // Referrer values are looked up only under the top box's page key, without the
                // fallback to the activity key that getPageCommonParams uses.
                val topActivityCommonParams = pageCommonParams[zpmOfActivity?.getTopBox()?.page]
                referrePageQuery =
                    if (topActivityCommonParams != null) pageCommonParams[zpmOfActivity?.getTopBox()?.page]?.pageQuery else null
                referreSubpageId =
                    if (topActivityCommonParams != null) pageCommonParams[zpmOfActivity?.getTopBox()?.page]?.subpageId else null
                // Also runs when the activity has no ZPMOfActivity; zpm is then the intent's
                // original extra and both referrer values are null.
                ZPMUtils.putIntentExtras(targetIntent,zpm,referrePageQuery,referreSubpageId)
            }
        }
        ZPMLog.log(
            "prepareOpenNextPage -> currentPage:" + activity.javaClass.name
                    + " zpm:" + zpm + " referrepagequery:" + referrePageQuery + " referresubpageID:" + referreSubpageId
        )
    }

    /**
     * 处理节点点击事件并上报
     */
    fun handleViewClick(view: View?) {
        if (view == null) return
        // A view outside any section box is never reported, and this check comes before any
        // activity or page lookup.
        val sectionBox: SectionBox? = ZPMUtils.getSectionBox(view)
        if (sectionBox == null) {
            ZPMLog.log("sectionId未定义，点击事件不上报")
            return
        }
        val sortBox: SortBox? = ZPMUtils.getSortBox(view)
        val clickCommonParams = ZPMUtils.getClickCommonParams(view)
        val activity: Activity? = AutoTrackUtils.getActivity(view)
        // The click belongs to the top page box of the view's activity; without an activity,
        // ZPMOfActivity or top box, nothing is reported or logged.
        val box: PageBox? =
            if (activity != null) getZPMOfActivity(activity)?.getTopBox() else null
        if (box != null) {
            // The position takes the clicked view's section and sort boxes; a section id of "0"
            // blocks the report below.
            val positionModel = PositionModel(box.pageLevel, box.pageId, sectionBox.sectionId, sortBox?.sortId, sortBox?.sortName, null)
            // Storing the position on the box lets a later prepareOpenNextPage build the next
            // page's zpm from this click.
            box.position = positionModel
            val params: MutableMap<String, String?> = mutableMapOf<String, String?>(
                "sectionId" to positionModel.sectionId,
                "sortId" to positionModel.sortId?.toString(),
                "sortName" to positionModel.sortName,
                "other" to positionModel.other
            )
            // Looked up by the box's page first, then by view.context, which matches an activity
            // entry only when the context is that activity itself.
            val pageCommonParams = getPageCommonParams(view.context, box.page)
            if (pageCommonParams != null) {
                // Runs before the sectionId check, so section "0" still updates the last page
                // params; without a sort box, "0" is passed as sort id.
                PageInfoManager.updateLastPageParams(
                    pageCommonParams.subpageId,
                    sortBox?.sortId?.toString() ?: "0", positionModel.sectionId, pageCommonParams.pageQuery,
                    PageInfoManager.PageInfo.Source.NATIVE
                )
                if (!pageCommonParams.pageQuery.isNullOrEmpty()) {
                    params["pagequery"] =
                        pageCommonParams.pageQuery
                }
                if (!pageCommonParams.subpageId.isNullOrEmpty()) {
                    params["subpageID"] =
                        pageCommonParams.subpageId
                }
                // Page extraParams override the sectionId, sortId, pagequery and subpageID values
                // set above on equal keys.
                pageCommonParams.extraParams?.let {
                    params.putAll(it)
                }
            }
            // The click's own onClick runs before the report and whatever the sectionId; a
            // non-empty sortName replaces the sort box's, and extraCustomParams go in last,
            // overriding every earlier key.
            clickCommonParams?.let { commonParams ->
                commonParams.onClick?.invoke(view)
                if (!commonParams.sortName.isNullOrEmpty()) {
                    params["sortName"] =
                        commonParams.sortName
                }
                val jumpPageQuery = ZPMUtils.getJumpPageQuery(commonParams.jumpUrl)
                if (!jumpPageQuery.isNullOrEmpty()) {
                    params["jumppagequery"] =
                        jumpPageQuery
                }
                if (!commonParams.jumpUrl.isNullOrEmpty()) {
                    params["jumpurl"] =
                        commonParams.jumpUrl
                }
                if (!commonParams.infoId.isNullOrEmpty()) {
                    params["infoId"] =
                        commonParams.infoId
                }
                if (!commonParams.postId.isNullOrEmpty()) {
                    params["postid"] =
                        commonParams.postId
                }
                if (!commonParams.firstTab.isNullOrEmpty()) {
                    params["firsttab"] =
                        commonParams.firstTab
                }
                commonParams.execution?.let {
                    params["execution"] = it.value
                }
                commonParams.extraCustomParams?.let {
                    params.putAll(it)
                }
            }
            // sectionId为"0"时不上报
            if (positionModel.sectionId != "0") LegoUtils.reportClientLog(
                "zpmclick", box.pageId,
                params
            )
            // Logged even when sectionId is "0" and nothing was reported.
            ZPMLog.log(
                "handleViewClickEvent -> " +
                        "level:" + box.pageLevel + " page:" + box.pageId
                        + " section:" + positionModel.sectionId + " sort:" + positionModel.sortId + " sortName:" + positionModel.sortName
                        + " other:" + positionModel.other
                        + " common:" + clickCommonParams
            )
        }
    }
}
