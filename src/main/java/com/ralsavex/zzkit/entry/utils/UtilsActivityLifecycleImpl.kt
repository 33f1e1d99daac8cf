/*
 * Lifecycle tracker that counts started activities to detect when the app moves to the foreground
 * or background, notifying registered listeners at each transition.
 */
package com.ralsavex.zzkit.entry.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 记下应用上下文，并按已启动页面数判断应用前后台：第一个页面启动时回到前台，最后一个页面停止时进入后台
 */
object UtilsActivityLifecycleImpl : Application.ActivityLifecycleCallbacks {

    var app: Application? = null
        private set

    private var startedCount = 0

    /**
     * 因配置变化（如旋转屏幕）停止、即将重新启动的页面数，这些停止与启动不算前后台切换
     */
    private var configChangingCount = 0

    private val statusListeners = mutableListOf<Utils.OnAppStatusChangedListener>()

    fun init(app: Application) {
        // Unregistering the old application and resetting both counters lets init be called again
        // without events being counted twice.
        if (this.app != null) {
            this.app?.unregisterActivityLifecycleCallbacks(this)
        }
        this.app = app
        startedCount = 0
        configChangingCount = 0
        app.registerActivityLifecycleCallbacks(this)
    }

    fun addOnAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        // Duplicates are ignored, so each listener is notified at most once per transition.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener)
        }
    }

    fun removeOnAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        statusListeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // On rotation, the old instance stops while changing configurations, which raises this
        // count to 1 and leaves startedCount at 1; the new instance's start then consumes that
        // count, so listeners are not notified.
        if (configChangingCount > 0) {
            configChangingCount--
            return
        }
        startedCount++
        if (startedCount == 1) {
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            statusListeners.toList().forEach { it.onForeground(activity) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity.isChangingConfigurations) {
            configChangingCount++
            return
        }
        // Reaching zero means the last started activity stopped for real, so listeners get the
        // background event with that activity.
        startedCount--
        if (startedCount == 0) {
            statusListeners.toList().forEach { it.onBackground(activity) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
