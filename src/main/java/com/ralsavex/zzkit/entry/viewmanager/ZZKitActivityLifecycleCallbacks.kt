/*
 * Keeps a lifecycle record per activity class in ZZKitManager and drives the view manager from
 * activity events: a resume restores that page's views and adds the entrance, and a destroy
 * removes its views.
 */
package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zzkit.core.base.DebugActivity
import com.ralsavex.zzkit.entry.kitview.EntranceZZKitView

/**
 * 页面生命周期监听：记下每个页面的生命周期状态，页面显示时由 ZZKitViewManager 恢复它的悬浮窗，
 * 并挂上打开调试工具列表的悬浮入口（调试页自身不挂）；页面销毁时移除它的悬浮窗
 */
class ZZKitActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 页面是否已结束或销毁
         */
        @JvmStatic
        fun isRelease(activity: Activity?): Boolean {
            // Null, finishing and destroyed activities are all treated as released.
            return activity == null || activity.isFinishing || activity.isDestroyed
        }
    }

    private fun lifecycleInfo(activity: Activity): ZZKitManager.ActivityLifecycleInfo {
        // Keyed by canonical class name, so every instance of the same activity class shares one
        // record, which is created on first use.
        return ZZKitManager.activityLifecycleInfos.getOrPut(activity.javaClass.canonicalName) { ZZKitManager.ActivityLifecycleInfo() }
    }

    override fun onActivityResumed(activity: Activity) {
        lifecycleInfo(activity).lifeCycleStatus = ZZKitLifeCycleStatus.RESUME
        val manager = ZZKitViewManager.getInstance()
        // Runs for every resumed activity, including debug pages, before the entrance check.
        manager.handleActivityChange(activity)
        // Debug pages and pages that are already closing get no entrance, so the tool list never
        // shows its own entry.
        if (activity is DebugActivity || isRelease(activity)) {
            return
        }
        // The request uses the default single-instance mode and the class-name tag, so repeated
        // resumes target the same entrance.
        val intent = ZZKitIntent(EntranceZZKitView::class.java)
        intent.activity = activity
        manager.getViewManager().addKitView(intent)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifecycleInfo(activity).lifeCycleStatus = ZZKitLifeCycleStatus.CREATE
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        val info = lifecycleInfo(activity)
        info.lifeCycleStatus = ZZKitLifeCycleStatus.STOP
        // hasStopped stays true until the record is removed when the page is destroyed.
        info.hasStopped = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ZZKitManager.activityLifecycleInfos.remove(activity.javaClass.canonicalName)
        ZZKitViewManager.getInstance().removeActivityViews(activity)
    }
}
