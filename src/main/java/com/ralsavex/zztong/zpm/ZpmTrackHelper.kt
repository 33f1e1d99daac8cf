/*
 * Reports area exposure and click events for a workbench module. setName stores the page, section
 * and sort ids that the events use. track reports exposure at most once until onContentUpdated
 * clears the exposed flag. start and end add and remove a scroll listener on the view tree, and
 * each start or content update posts a ZpmTrackRunnable for the view. Callers are expected to pair
 * start with end through the attach and detach hooks.
 */
package com.ralsavex.zztong.zpm

import android.graphics.Rect
import android.view.View
import app.zpm.tracking.ZpmScrollTracker
import app.zpm.tracking.ZpmTrackRunnable
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zpm.buz.AreaExposureCommonParams
import com.ralsavex.zpm.buz.ZPMTracker

/**
 * 工作台模块的曝光与点击埋点：模块在屏幕上露出时上报一次区域曝光，内容更新后重新计算
 */
class ZpmTrackHelper(private val view: View) {

    private var pageId = ""
    private var sectionId = ""
    private var sortId = 0
    private var sortName: String? = null
    /**
     * Stops a second exposure report. Only onContentUpdated resets it.
     */
    private var exposed = false
    /**
     * One listener instance is kept so that end can remove exactly the instance that start added.
     */
    private val scrollTracker = ZpmScrollTracker(this)

    /**
     * Until this is called, the ids are empty strings and 0, and those values go into every event.
     */
    fun setName(pageId: String, sectionId: String, sortId: Int = 0, sortName: String? = null) {
        this.pageId = pageId
        this.sectionId = sectionId
        this.sortId = sortId
        this.sortName = sortName
    }

    /**
     * 视图可见且本轮未曝光时上报
     */
    fun track() {
        // Skips the report when it was already sent, when the view or an ancestor is hidden or
        // detached, or when no part of the view lies on screen.
        if (exposed || !view.isShown || !view.getGlobalVisibleRect(Rect())) {
            return
        }
        exposed = true
        // The exposure carries only sectionId. pageId and the sort fields are not sent.
        ZPMTracker.trackAreaExposure(view.context, AreaExposureCommonParams().setSectionId(sectionId))
    }

    fun start() {
        view.viewTreeObserver.addOnScrollChangedListener(scrollTracker)
        // Posting defers the work until the view has been laid out, so its on-screen position is
        // known.
        view.post(ZpmTrackRunnable(this))
    }

    fun end() {
        view.viewTreeObserver.removeOnScrollChangedListener(scrollTracker)
    }

    fun onViewAttached() {
        start()
    }

    fun onViewDetached() {
        end()
    }

    fun onContentUpdated() {
        // Clearing the flag allows one new exposure report for the updated content.
        exposed = false
        view.post(ZpmTrackRunnable(this))
    }

    fun trackClick() {
        // Uses the sort id and sort name stored by setName. trackItemClick sends a position and
        // name for one item instead.
        ZPMTracker.trackZpmClick(pageId, sectionId, sortId, sortName, null)
    }

    fun trackItemClick(position: Int, name: String?) {
        ZPMTracker.trackZpmClick(pageId, sectionId, position, name, null)
    }

    fun trackWorkbenchClick() {
        trackClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun trackClick(pageId: String, sectionId: String, position: Int, name: String?) {
            ZPMTracker.trackZpmClick(pageId, sectionId, position, name, null)
        }
    }
}
