/*
 * Keeps an ActivityDelegate for each BaseActivity while it lives. onActivityCreated builds the
 * delegate and stores it in PlanetManager.delegates. The start and stop callbacks look it up there
 * and forward to it, and onActivityDestroyed forwards once more and then drops the entry. Every
 * callback first hands its arguments to PatchProxy.proxy and returns early when that reports
 * isSupported, so no forwarding runs in that case.
 */
package com.ralsavex.base.planet

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.base.page.BaseActivity

/**
 * 监听Activity生命周期，为BaseActivity创建并维护对应的[ActivityDelegate]，
 * 并把生命周期事件转发给它。
 */
class PlanetLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The argument array and the class array list this method's parameters in order, and
        // savedInstanceState is included even when it is null.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, savedInstanceState),
                this, changeQuickRedirect,
                false, 1183,
                arrayOf(
                    Activity::class.java,
                    Bundle::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only BaseActivity instances get an entry, so every later callback for any other activity
        // finds null and does nothing.
        if (activity is BaseActivity) {
            val delegates = PlanetManager.delegates
            val delegate = ActivityDelegate(activity)
            // The entry is stored before onCreated runs, so a lookup through PlanetManager during
            // onCreated already finds it. A second create for the same instance replaces the old
            // delegate without calling its onDestroy.
            delegates[activity] = delegate
            delegate.onCreated()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                1188,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val delegates = PlanetManager.delegates
        val delegate = delegates[activity]
        // onDestroy runs while the entry is still in the map, and removal follows it. For an
        // activity that was never tracked, both steps do nothing.
        delegate?.onDestroy()
        delegates.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                1186,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val delegate = PlanetManager.delegates[activity]
        delegate?.onStart()
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                1184,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                1187,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val delegate = PlanetManager.delegates[activity]
        delegate?.onStop()
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity),
                this,
                changeQuickRedirect,
                false,
                1185,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, outState),
                this,
                changeQuickRedirect,
                false,
                1189,
                arrayOf(
                    Activity::class.java,
                    Bundle::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
