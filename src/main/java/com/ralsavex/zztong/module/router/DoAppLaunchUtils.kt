/*
 * Turns an incoming launch intent into in-app navigation. launch hands the same intent first to
 * webLaunch, then to pushLaunch. webLaunch passes the intent's data URI to ZZRouter, logs only
 * failed navigations, and catches any throwable from parsing or navigating so the caller never
 * sees it.
 */
package com.ralsavex.zztong.module.router

import android.content.Context
import android.content.Intent
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.zzrouter.INavigationCallback
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zzrouter.vo.RouteBus

/**
 * des:启动工具类
 *
 */
object DoAppLaunchUtils {

    private const val TAG = "[DoAppLaunchUtils]"

    fun launch(context: Context?, intent: Intent?) {
        webLaunch(context, intent)
        pushLaunch(context, intent)
    }

    fun webLaunch(context: Context?, intent: Intent?) {
        try {
            // When the intent or its data is null, nothing is routed and nothing is logged.
            intent?.data?.let {
                ZLog.d(20, "$TAG webLaunch url=$it")
                ZZRouter.parseUri(it).setJumpSource(32).setCallback(object : INavigationCallback {

                    override fun onSuccess(routeBus: RouteBus) {
                    }

                    override fun onFailed(routeBus: RouteBus, errorCode: Int) {
                        ZLog.d(30, "$TAG webLaunch fail, errCode=$errorCode $routeBus")
                    }
                }).navigation(context)
            }
        } catch (e: Throwable) {
            ZLog.e(30, "$TAG webLaunch exception", e)
        }
    }

    fun pushLaunch(context: Context?, intent: Intent?) {
    }

}
