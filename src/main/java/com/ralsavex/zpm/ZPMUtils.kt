/*
 * Tracks page shows and stay time for pages whose class carries ZPMPage. addPageBox appends a box
 * to an activity's list; bringPageToFront rotates the matching box to the head (the top), reports
 * stay time for fragment boxes, reports the page show and restarts the timer. recordStartTime and
 * reportDuration share a map from page object to start time, where 0 marks a time already
 * reported. Other helpers build the position chain, read and write intent extras, and find click,
 * section and sort data by walking up a view's parents.
 */
package com.ralsavex.zpm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import com.ralsavex.zpm.manager.PageInfoManager
import kotlin.math.roundToInt

object ZPMUtils {

    /**
     * Does nothing when the activity has no ZPMOfActivity; otherwise calls productParent first,
     * then fills the three ref fields from the top box, or sets all three to null when the list is
     * empty.
     */
    fun fillRefParams(activity: Activity?, refParams: RefModel, pageParamsMap: Map<Any, PageCommonParams>) {
        val zpmOfActivity = ZPMManager.getZPMOfActivity(activity)
        if (zpmOfActivity != null) {
            val topBox = zpmOfActivity.getTopBox()
            refParams.productParent()
            if (topBox != null) {
                val pageId = topBox.pageId
                // A page missing from pageParamsMap leaves pageQuery and subpageId null.
                val pageQuery = pageParamsMap[topBox.page]?.pageQuery
                val subpageID = pageParamsMap[topBox.page]?.subpageId
                // pageQuery and subpageId receive the top page's own values, and refPageQuery
                // the page id.
                refParams.pageQuery = pageQuery
                refParams.subpageId = subpageID
                refParams.refPageQuery = pageId
            } else {
                refParams.pageQuery = null
                refParams.subpageId = null
                refParams.refPageQuery = null
            }
        }
    }

    /**
     * 将当前页面对应的PageBox置于栈顶（若栈中没有，那么忽略）
     */
    fun bringPageToFront(activity: Activity?, obj: Any?, map: MutableMap<Any, Long>, refParam: RefModel, pageParamsMap: Map<Any, PageCommonParams>) {
        val pageAnnotation: ZPMPage? = getPageAnnotation(obj)
        if (activity != null && pageAnnotation != null) {
            // Filling is skipped until resolved is set, and this branch sets it only after
            // reporting, so a call made while it is false reports with refParam unchanged.
            if (ZPMManager.refModel.resolved) {
                fillRefParams(activity, refParam, pageParamsMap)
            }
            // obj is non-null here, since an annotation was found on its class.
            ZPMLog.log(StringBuilder().append("bringPageToFront -> pageId:").append(pageAnnotation.id).append(" pageLevel:").append(pageAnnotation.level).append(" page:").append(obj!!::class.java.name).toString())
            val zpmOfActivity = ZPMManager.getZPMOfActivity(activity)
            if (zpmOfActivity != null) {
                //获取PageBox列表
                val ll = zpmOfActivity.pageBoxes
                //向顶页开始遍历其之下的页面box
                var i = 0
                // Rotates until the first box with this page id is at the head, keeping cyclic
                // order; for [A,B,C] with target C, A and B move back, giving [C,A,B]. With no
                // match, the full rotation restores the original order.
                while (i++ < ll.size) {
                    val peek = ll.peek()
                    if (peek?.pageId != pageAnnotation.id) {
                        ll.addLast(ll.pop())
                    }
                }

                //上报所有片段的停留时长
                val removeList = ArrayList<PageBox>()
                // Collects every fragment box in the list, including ones unrelated to the current
                // page.
                ll.forEach {
                    if (it.page is Fragment) {
                        removeList.add(it)
                    }
                }

                removeList.forEach {
                    // reportDuration resets the start time to 0, so a fragment already reported is
                    // skipped until its time is recorded again.
                    reportDuration(activity, it.page, map)
                }
            }

            reportPageShow(activity, obj, refParam)
            // Marks refModel resolved only after the show is reported, enabling fillRefParams on
            // later calls.
            ZPMManager.refModel.resolved = true
        }
        //记录开始时间
        recordStartTime(obj, map)
    }

    /**
     * 上游链路加上当前页面最近点击的位置
     */
    fun calculateZPMByFromAndTo(from: List<PositionModel>?, to: PositionModel?): String? {
        // A null from becomes empty and a null to is dropped; from [p1,p2] with to p3 encodes
        // [p1,p2,p3].
        return ZPMCodec.encode(from.orEmpty() + listOfNotNull(to))
    }

    fun putIntentExtras(intent: Intent, zpm: String?, refPageQuery: String?, refSubpageId: String?) {
        intent.putExtra("__zpm", zpm)
        intent.putExtra("refpagequery", refPageQuery)
        intent.putExtra("refsubpageID", refSubpageId)
    }

    /**
     * 跳转链接中的pagequery参数
     */
    fun getJumpPageQuery(jumpUrl: String?): String? {
        if (jumpUrl.isNullOrEmpty()) {
            return null
        }
        // Uri.getQueryParameter throws on non-hierarchical URIs, so runCatching turns that case
        // into null.
        return runCatching { Uri.parse(jumpUrl).getQueryParameter("pagequery") }.getOrNull()
    }

    /**
     * H5 页面通过 setWebViewPageId 写入 Activity Intent 的页面ID
     */
    fun getPageIdFromActivity(activity: Activity): String? {
        return activity.intent?.getStringExtra("setWebViewPageId_pageId")
    }

    fun getZpmExtra(intent: Intent?): String? {
        return intent?.extras?.getString("__zpm")
    }

    fun getPageAnnotation(obj: Any?): ZPMPage? {
        // Null for a null obj or a class without a runtime ZPMPage annotation.
        return obj?.javaClass?.getAnnotation(ZPMPage::class.java)
    }

    fun reportPageShow(activity: Activity?, obj: Any?, refParams: RefModel) {
        //是否已上报，防止重复上报
        val annotation = getPageAnnotation(obj)
        // Pages with this id are never reported.
        if ("O1046" == annotation?.id) {
            return
        }
        // This gate runs before the null checks, so it sees a null id when obj is unannotated.
        if (!ZPMManager.zpmShow.needReport(annotation?.id)) {
            return
        }
        if (annotation != null && activity != null) {
            // The foreground flag is consumed by the first call after it is set, so only that one
            // call takes the early return below.
            val justResumed = AppLifeCycle.foreground
            if (justResumed) {
                AppLifeCycle.foreground = false
            }
            if (justResumed) {
                // Moves the parent's ref fields into refParams and clears them on the parent, then
                // returns without sending a show event.
                val refModelTemp = refParams.parent
                refParams.pageQuery = refModelTemp?.pageQuery
                refParams.subpageId = refModelTemp?.subpageId
                refParams.refPageQuery = refModelTemp?.refPageQuery

                refModelTemp?.pageQuery = null
                refModelTemp?.subpageId = null
                refModelTemp?.refPageQuery = null
                return
            }

            PageInfoManager.openPage(annotation.id, false, activity)
            val pageCommonParams = ZPMManager.getPageCommonParams(activity, obj)
            val zpmOfActivity = ZPMManager.getZPMOfActivity(activity)
            if (zpmOfActivity != null) {
                val topBox = zpmOfActivity.getTopBox()

                val builder = mutableMapOf<String, String?>()
                if (pageCommonParams != null) {
                    // Extra params go in first, so a non-empty pagequery or subpageID overrides a
                    // same-named extra key.
                    if (!pageCommonParams.extraParams.isNullOrEmpty()) {
                        builder.putAll(pageCommonParams.extraParams!!)
                    }
                    if (!pageCommonParams.pageQuery.isNullOrEmpty()) {
                        builder["pagequery"] = pageCommonParams.pageQuery
                        PageInfoManager.currentPageInfo?.pagequery = pageCommonParams.pageQuery
                    }
                    if (!pageCommonParams.subpageId.isNullOrEmpty()) {
                        builder["subpageID"] = pageCommonParams.subpageId
                        PageInfoManager.currentPageInfo?.subpageID = pageCommonParams.subpageId
                    }
                }
                // Ref fields are added only when the activity has a top box and a previous page is
                // known.
                if (topBox != null) {
                    val previousPageInfo = PageInfoManager.previousPageInfo
                    if (previousPageInfo != null) {
                        builder["refpagetype"] = previousPageInfo.pageId
                        if (!previousPageInfo.sectionId.isNullOrEmpty()) {
                            builder["refsectionId"] = previousPageInfo.sectionId
                        }
                        if (!previousPageInfo.sortId.isNullOrEmpty()) {
                            builder["refsortId"] = previousPageInfo.sortId
                        }
                        builder["refpagequery"] = previousPageInfo.pagequery
                        builder["refsubpageID"] = previousPageInfo.subpageID
                        // "0" when the current page is on its first open, otherwise "1".
                        builder["isback"] = if (PageInfoManager.currentPageInfo?.isFirstOpen == true) "0" else "1"
                    }
                }

                LegoUtils.reportClientLog("zpmshow", annotation.id, builder)
            }
        }
    }

    fun recordVisibility(view: View?) {
        if (view != null) {
            // isShown also requires every ancestor to be visible and the view attached; the
            // fallback checks only the view's own flag.
            val visibility = if (ZPMConfig.isEnabled()) {
                view.isShown
            } else {
                view.visibility == View.VISIBLE
            }
            view.setTag(R.id.view_last_visibility, visibility)
        }
    }

    fun getClickCommonParams(view: View?): ClickCommonParams? {
        // Walks up through parents until a tag is found; returns null at the root or when a parent
        // is not a View.
        val clickCommonParams = view?.getTag(R.id.view_click_common_params) as? ClickCommonParams
        return if (clickCommonParams == null) {
            view?.parent?.let {
                getClickCommonParams(it as? View)
            }
        } else {
            clickCommonParams
        }
    }

    fun getSectionBox(view: View?): SectionBox? {
        // Same upward search as getClickCommonParams, for the section box tag.
        val temp = view?.getTag(R.id.view_section_box) as? SectionBox
        return if (temp == null) {
            view?.parent?.let {
                getSectionBox(it as? View)
            }
        } else {
            temp
        }
    }

    fun getSortBox(view: View?): SortBox? {
        // Same upward search, for the sort box tag.
        val temp = view?.getTag(R.id.view_sort_box) as? SortBox
        return if (temp == null) {
            view?.parent?.let {
                getSortBox(it as? View)
            }
        } else {
            temp
        }
    }

    fun addPageBox(activity: Activity?, obj: Any?) {
        val pageAnnotation: ZPMPage? = getPageAnnotation(obj)
        if (activity != null && pageAnnotation != null) {
            val zpmOfActivity = ZPMManager.getZPMOfActivity(activity)
            if (zpmOfActivity != null) {
                // Appended at the tail, so the new box is not the top until bringPageToFront
                // rotates it forward.
                zpmOfActivity.pageBoxes.add(PageBox.create(pageAnnotation, obj))
            }
        }
    }

    fun recordStartTime(obj: Any?, map: MutableMap<Any, Long>) {
        val pageAnnotation: ZPMPage? = getPageAnnotation(obj)
        if (obj != null && pageAnnotation != null) {
            // Overwrites any earlier start time for the same page object.
            map[obj] = SystemClock.elapsedRealtime()
            ZPMLog.log("recordStartTime -> pageid:" + pageAnnotation.id + " startTime:" + map[obj])
        }
    }

    fun reportDuration(activity: Activity?, obj: Any?, startTimeMap: MutableMap<Any, Long>) {
        val pageAnnotation: ZPMPage? = getPageAnnotation(obj)
        if (obj != null && pageAnnotation != null) {
            val startTime = startTimeMap[obj]
            // A start of 0 marks a duration already reported, so repeat calls send nothing.
            if (startTime != null && startTime > 0) {
                val offset = SystemClock.elapsedRealtime() - startTime
                // Rounds seconds to nearest: 2499 ms gives "2", 2500 ms gives "3".
                val duration = (offset / 1000.0f).roundToInt().toString()
                val builder: MutableMap<String, String?> = mutableMapOf(
                        "eventdurationms" to offset.toString(),
                        "eventduration" to duration
                )
                val pageCommonParams = ZPMManager.getPageCommonParams(activity, obj)
                if (pageCommonParams != null) {
                    if (!pageCommonParams.pageQuery.isNullOrEmpty()) {
                        builder["pagequery"] = pageCommonParams.pageQuery
                    }
                    if (!pageCommonParams.subpageId.isNullOrEmpty()) {
                        builder["subpageID"] = pageCommonParams.subpageId
                    }
                    // Extras are added last here, so they override pagequery or subpageID of the
                    // same name.
                    if (pageCommonParams.extraParams != null) {
                        builder.putAll(pageCommonParams.extraParams!!)
                    }
                }
                LegoUtils.reportClientLog("LengthOfStay", pageAnnotation.id, builder)
                ZPMLog.log("reportDuration -> pageId:" + pageAnnotation.id + " map:" + builder)
                // Resets to 0 rather than removing, which blocks a second report until
                // recordStartTime runs again.
                startTimeMap[obj] = 0L
            }
        }
    }

}
