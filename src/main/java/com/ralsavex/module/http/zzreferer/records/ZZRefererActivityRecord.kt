/*
 * Keeps an ordered list of activity class names: created ones are appended, resumed ones moved to
 * the end, and destroyed ones removed, so the last entry is the latest resumed live activity.
 * Every access locks the list, because interceptor threads read it too.
 */
package com.ralsavex.module.http.zzreferer.records

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 记录当前位于栈顶的 Activity，请求头 zzreferer / referer 取它的类名作为来源页。
 */
object ZZRefererActivityRecord : Application.ActivityLifecycleCallbacks {

    /**
     * Class names are stored, not instances; two instances of one class share a name, and remove
     * drops only the first match.
     */
    private val activities = ArrayList<String>()

    @JvmStatic
    fun topActivityRefer(): String = synchronized(activities) { activities.lastOrNull() ?: "" }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activities) { activities.add(activity.javaClass.name) }
    }

    override fun onActivityResumed(activity: Activity) {
        // 回到某个页面时，它重新成为栈顶。
        synchronized(activities) {
            if (activities.remove(activity.javaClass.name)) activities.add(activity.javaClass.name)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) { activities.remove(activity.javaClass.name) }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
