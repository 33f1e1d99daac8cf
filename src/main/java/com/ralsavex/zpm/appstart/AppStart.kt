/*
 * Reports app launches as an AppStart/Launch client log. trace and traceForPushAndWebStart store a
 * parameter map in launchParams, then launch the suspend trace() on the main dispatcher. trace()
 * waits delayMillis on Dispatchers.Default, then on the main thread reports a copy of launchParams
 * and clears it along with startTime. firstTime comes from the "zpm" preferences and is saved as
 * false on the first trace call.
 */
package com.ralsavex.zpm.appstart

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zpm.LegoUtils
import com.ralsavex.zpm.ZPMManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppStart {
    var startTime :Long = 0
    var launchParams: Map<String, String>? = null
    var preferences: SharedPreferences = ZPMManager.getApplication().getSharedPreferences("zpm", Context.MODE_PRIVATE)
    /**
     * A missing key reads as true, so the first trace after install reports firstTime as true.
     */
    var firstTime = preferences.getBoolean("firstTime", true)

    /**
     * 获取Activity启动信息
     */
    fun getLaunchModel(context: ViewModelStoreOwner): ActivityLaunchViewModel {
        // When PatchProxy marks the call as supported, its result replaces the normal lookup;
        // logTrace follows the same pattern.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 14020, arrayOf(ViewModelStoreOwner::class.java), ActivityLaunchViewModel::class.java)
        return if (result.isSupported) {
            result.result as ActivityLaunchViewModel
        } else ViewModelProvider(context).get(ActivityLaunchViewModel::class.java)
    }

    /**
     * 应用回到前台（coldStart为进程内首次）时上报启动事件，参数带上页面记录的启动来源
     */
    fun trace(activity: Activity, coldStart: Boolean) {
        startTime = SystemClock.elapsedRealtime()
        // The params are built before firstTime is cleared, so the first run's launch still
        // reports firstTime as true.
        launchParams = buildLaunchParams(activity, if (coldStart) "cold" else "hot")
        if (firstTime) {
            firstTime = false
            preferences.edit().putBoolean("firstTime", false).apply()
        }
        GlobalScope.launch(Dispatchers.Main) { trace() }
    }

    /**
     * 应用已在前台时由推送或链接拉起页面，也上报一次启动事件
     */
    fun traceForPushAndWebStart(activity: Activity) {
        val launchModel = (activity as? ViewModelStoreOwner)?.let { getLaunchModel(it) } ?: return
        // A launchState of 0, the view model default, means there is no launch to report.
        if (launchModel.launchState == 0) {
            return
        }
        launchParams = buildLaunchParams(activity, "warm")
        GlobalScope.launch(Dispatchers.Main) { trace() }
    }

    private fun buildLaunchParams(activity: Activity, launchType: String): Map<String, String> {
        // Insertion order is kept: for a hot start with launchState 2 this gives launchType=hot,
        // firstTime=false, page=the class name, launchState=2, plus fromPage if it is set.
        val params = linkedMapOf("launchType" to launchType, "firstTime" to firstTime.toString(),
            "page" to activity.javaClass.name)
        (activity as? ViewModelStoreOwner)?.let { getLaunchModel(it) }?.let {
            params["launchState"] = it.launchState.toString()
            it.fromPage?.let { fromPage -> params["fromPage"] = fromPage }
        }
        return params
    }

    val delayMillis:Long = 500L
    fun logTrace(string :String) {
        if (PatchProxy.proxy(arrayOf(string), this, changeQuickRedirect, false, 14025, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
    }
    suspend fun trace() {
        withContext(Dispatchers.Default) {
            logTrace("trace before Delay")
            delay(delayMillis)
            logTrace("trace after Delay")

            withContext(Dispatchers.Main) {
                launchParams?.let {
                    logTrace("trace after Delay, before trace")
                    LegoUtils.reportClientLog("AppStart", "Launch", LinkedHashMap(it))
                    // Clearing launchParams makes any other pending trace() find null and skip, so
                    // overlapping triggers produce one report with the latest params.
                    launchParams = null
                    startTime = 0
                    logTrace("trace after Delay, after trace")
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
