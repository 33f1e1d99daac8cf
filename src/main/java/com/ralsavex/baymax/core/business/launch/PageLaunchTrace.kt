/*
 * Keeps a LaunchModel per Activity instance in a HashMap. recordPageEvent looks up the activity's
 * model and returns when there is none. releasePage removes the activity's entry and logs its
 * simple class name plus " release", but only when an entry existed. The map keeps each Activity
 * key until releasePage removes it.
 */
package com.ralsavex.baymax.core.business.launch

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.baymax.core.common.BaymaxLogger

object PageLaunchTrace {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val logger = BaymaxLogger.create("PageLaunch")

    @JvmField
    val activityModels = HashMap<Activity, LaunchModel>()

    @JvmStatic
    fun recordPageEvent(tag: String, activity: Activity) {
        if (PatchProxy.proxy(arrayOf(tag, activity), null, changeQuickRedirect, true, 2528, arrayOf(String::class.java, Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // An activity with no stored model returns here.
        val launchModel = activityModels[activity] ?: return
    }

    @JvmStatic
    fun releasePage(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), null, changeQuickRedirect, true, 2525, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // remove returns null when no entry exists, so a release is logged once per stored entry,
        // e.g. "MainActivity release".
        activityModels.remove(activity)?.let {
            logger.log(activity.javaClass.simpleName + " release")
        }
    }

}
