/*
 * Acts as the lifecycle callback that ApplicationMonitor registers on the Application. On create,
 * start and resume, it hands the activity to PageLaunchTrace.recordPageEvent with the tags
 * onCreated, onStarted and onResumed. Pause, stop and destroy each call
 * PageLaunchTrace.releasePage. The first of these removes the activity's entry; the later ones
 * find nothing and log nothing. Saving instance state does no more than the PatchProxy check.
 * Every callback returns early when PatchProxy reports it handled the call.
 */
package com.ralsavex.baymax.core.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.baymax.core.business.launch.PageLaunchTrace
import com.ralsavex.baymax.core.common.BaymaxLogger

object ActivityMonitor : Application.ActivityLifecycleCallbacks {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val logger = BaymaxLogger.create("ActivityMonitor")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The argument array is typed Any? because savedInstanceState is null on a fresh create.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 2539, arrayOf(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        PageLaunchTrace.recordPageEvent("onCreated", activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 2540, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        PageLaunchTrace.recordPageEvent("onStarted", activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 2541, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        PageLaunchTrace.recordPageEvent("onResumed", activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 2542, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Release already happens at pause, so an activity that resumes again has no entry left
        // for recordPageEvent to find.
        PageLaunchTrace.releasePage(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 2543, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Usually a repeat after pause, which makes releasePage find no entry and write no log.
        PageLaunchTrace.releasePage(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(activity, outState), this, changeQuickRedirect, false, 2544, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 2545, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Covers activities destroyed without an earlier release; otherwise releasePage has
        // nothing left to do.
        PageLaunchTrace.releasePage(activity)
    }

}
