/*
 * Keeps floating kit views per activity, plus an application-wide record of each view's class,
 * tag, launch mode and saved state, so that views can be rebuilt in whichever activity comes to
 * the front. addKitView either only records a view (no usable activity) or creates it by
 * reflection, attaches its root layout to a full-screen container in the activity's decor view and
 * stores it by tag. onActivityChanged replays the records on resume: a first-time resumed activity
 * gets every recorded view added, and a returning one has its existing views shown again and
 * missing ones added. removeActivityViews detaches the container, destroys the views and forgets
 * the activity.
 */
package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zzkit.core.R
import com.ralsavex.zzkit.core.base.DebugActivity
import com.ralsavex.zzkit.entry.ZZKitEnv
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView
import com.ralsavex.zzkit.entry.kitview.EntranceZZKitView
import com.ralsavex.zzkit.entry.utils.BarUtils
import com.ralsavex.zzkit.entry.utils.ZZKitSystemUtil
import java.util.Objects
import viewmanager.listeners.ActivityKeyListener

class ZZKitViewManagerImpl : AbsZZKitViewManager() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Outer key is the activity instance; the inner map holds that activity's views by tag in
     * insertion order until removeActivityViews drops it.
     */
    private val activityViews: MutableMap<Activity, MutableMap<String, AbsZZKitView>> = ArrayMap()

    /***
     * application 级别的单例view map
     */
    private val globalViews: MutableMap<String?, GlobalSingleZZKitViewInfo> = ArrayMap()

    override fun addKitView(kitIntent: ZZKitIntent) {
        try {
            val activity = kitIntent.activity
            // With no activity, or one the lifecycle callbacks report as released, the view is
            // created only to capture its settings in globalViews; nothing is attached, so it
            // first appears when a later activity resumes.
            if (activity == null || ZZKitActivityLifecycleCallbacks.isRelease(activity)) {
                var entry =
                    kitIntent.kitViewClass.newInstance()
                entry.setLaunchMode(kitIntent.launchMode)
                entry.savedState = kitIntent.savedState
                entry.tag = kitIntent.tag
                globalViews[entry.tag] = createViewInfo(entry)
                return
            }
            var map: MutableMap<String, AbsZZKitView>
            if (activityViews[activity] == null) {
                map = LinkedHashMap()
                activityViews[activity] = map
            } else {
                map = activityViews[activity]!!
            }
            // A tag already present in this activity is not duplicated; the existing view only
            // refreshes its layout params.
            if (null != map[kitIntent.tag]) {
                map[kitIntent.tag]?.updateLayoutParams(kitIntent.tag, true)
                return
            }
            // newInstance needs an accessible no-argument constructor; any exception from here on
            // lands in the catch and the view is skipped.
            var kitView =
                kitIntent.kitViewClass.newInstance()
            kitView.setLaunchMode(kitIntent.launchMode)
            kitView.savedState = kitIntent.savedState
            kitView.tag = kitIntent.tag
            kitView.activity = activity
            // Initialized with the application context from getContext, not with the activity.
            kitView.initView(getContext())
            // Recorded globally before attachment, so the view is replayed into other activities
            // even if its layout is not added here.
            globalViews[kitView.tag] = createViewInfo(kitView)
            // Only a view that produced both a root layout and layout params is attached, but it
            // is stored in the map either way.
            if (kitView.layoutParams != null && kitView.rootLayout != null) {
                getOrCreateContentLayout(activity).addView(
                    kitView.rootLayout,
                    kitView.layoutParams
                )
            }
            map[kitView.tag] = kitView
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityViewsReady(activity: Activity?) {
    }

    fun onActivityChanged(activity: Activity?) {
        // On the first launch activity no recorded views are replayed; the ready hook still runs
        // unless it is a DebugActivity.
        if (ZZKitSystemUtil.isOnlyFirstLaunchActivity(activity)) {
            if (activity !is DebugActivity) {
                onActivityViewsReady(activity)
            }
            return
        }
        // Lifecycle info is looked up by canonical class name and activities without an entry are
        // ignored; activity must be non-null past this point.
        val info = ZZKitManager.activityLifecycleInfos[activity!!.javaClass.canonicalName] ?: return
        if (info.lifeCycleStatus == ZZKitLifeCycleStatus.RESUME && info.hasStopped == false) {
            // newly resumed activity: attach every global view again
            for (viewInfo in globalViews.values) {
                // The entrance view is never rebuilt from the global records.
                if (viewInfo.kitViewClass == EntranceZZKitView::class.java) {
                    continue
                }
                // The rebuilt intent copies class, saved state, launch mode and tag, so addKitView
                // stores the same entry again under the same tag.
                val intent = ZZKitIntent(viewInfo.kitViewClass)
                intent.savedState = viewInfo.savedState
                intent.launchMode = viewInfo.launchMode
                intent.tag = viewInfo.tag
                addKitView(intent)
            }
            onActivityViewsReady(activity)
        }
        // hasStopped distinguishes an activity coming back from the background from one resumed
        // for the first time.
        if (info.lifeCycleStatus == ZZKitLifeCycleStatus.RESUME && info.hasStopped == true) {
            // returning activity: show the views it still holds, recreate the missing ones
            val views = activityViews[activity]
            if (globalViews.isNotEmpty()) {
                for (viewInfo in globalViews.values) {
                    if (viewInfo.kitViewClass == EntranceZZKitView::class.java) {
                        continue
                    }
                    val kitView = if (views == null || views.isEmpty()) null else views[viewInfo.tag]
                    // A view that still has its root layout is made visible, has its params
                    // refreshed and is resumed; otherwise it is added as for a new activity.
                    if (kitView?.rootLayout != null) {
                        kitView.rootLayout?.visibility = View.VISIBLE
                        kitView.updateLayoutParams(kitView.tag, true)
                        kitView.onResume()
                        continue
                    }
                    val intent = ZZKitIntent(viewInfo.kitViewClass)
                    intent.launchMode = viewInfo.launchMode
                    intent.savedState = viewInfo.savedState
                    intent.tag = viewInfo.tag
                    addKitView(intent)
                }
            }
            onActivityViewsReady(activity)
        }
    }

    fun releaseViews() {
        for (views in activityViews.values) {
            for (view in views.values) {
                Objects.requireNonNull(view)
            }
        }
    }

    fun releaseAllViews() {
        for (views in activityViews.values) {
            for (view in views.values) {
                Objects.requireNonNull(view)
            }
        }
    }

    fun removeActivityViews(activity: Activity?) {
        if (activity == null) {
            return
        }
        // The container is found by its fixed id and detached before the views are destroyed and
        // the activity's map is dropped.
        val contentView = activity.findViewById<View>(R.id.qa_kit_contentview_id)
        if (contentView != null) {
            getDecorView2(activity).removeView(contentView)
        }
        for (kitView in getActivityViews(activity).values) {
            kitView.performDestroy()
        }
        activityViews.remove(activity)
    }

    fun checkActivityViews(activity: Activity?) {
        if (activity == null) {
            return
        }
        for (view in getActivityViews(activity).values) {
            Objects.requireNonNull(view)
        }
    }

    /**
     * Launch mode is read from viewArgs; the snapshot is what onActivityChanged uses to rebuild
     * the view.
     */
    protected fun createViewInfo(kitView: AbsZZKitView): GlobalSingleZZKitViewInfo {
        return GlobalSingleZZKitViewInfo(
            kitView.javaClass,
            kitView.tag,
            kitView.viewArgs.launchMode,
            kitView.savedState
        )
    }

    fun getContext(): Context {
        val application = ZZKitEnv.application
        if (application != null) return application
        // ZZKitEnv.application must be set before any view is created or a container is built.
        throw IllegalStateException("ZZKit app no set")
    }

    private fun getDecorView2(activity: Activity): ViewGroup {
        return activity.window.decorView as ViewGroup
    }

    override fun getActivityViews(activity: Activity?): Map<String, AbsZZKitView> {
        // A null or unknown activity yields an empty map, so callers can iterate without null
        // checks.
        return activityViews[activity] ?: emptyMap()
    }

    /**
     * Each decor view gets at most one container, found by the fixed id and created on first use.
     */
    private fun getOrCreateContentLayout(activity: Activity): FrameLayout {
        val decorView = getDecorView2(activity)
        val id = R.id.qa_kit_contentview_id
        var container = decorView.findViewById<FrameLayout>(id)
        if (container == null) {
            container = ZZKitFrameLayout(getContext(), 100)
            // Key events on the container go to a listener holding this manager and the activity.
            container.setOnKeyListener(ActivityKeyListener(this, activity))
            // Clipping is turned off so child views may draw beyond the container's bounds.
            container.setClipChildren(false)
            container.setClipToPadding(false)
            container.setId(id)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            try {
                // The margins keep the container between the visible status and navigation bars;
                // any exception from BarUtils is swallowed, leaving that margin at zero.
                if (BarUtils.isStatusBarVisible(activity)) {
                    params.topMargin = BarUtils.getStatusBarHeight()
                }
                if (BarUtils.isSupportNavBar() && BarUtils.isNavBarVisible(activity)) {
                    params.bottomMargin = BarUtils.getNavBarHeight()
                }
            } catch (ignore: Exception) {

            }
            params.gravity = Gravity.BOTTOM
            container.layoutParams = params
            decorView.addView(container)
        }
        return container
    }
}
