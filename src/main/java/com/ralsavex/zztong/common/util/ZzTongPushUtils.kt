/*
 * Stores a push Intent and later routes to the url carried in its PushVo. setLaunchIntent must run
 * first. launchPendingIntent then reads the PushVo extra, logs it, and navigates through ZZRouter
 * with a callback that logs failures. The stored intent is shared state on this singleton and is
 * cleared after each attempt, so one stored intent leads to at most one navigation.
 */
package com.ralsavex.zztong.common.util

import android.content.Context
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.PushVo
import com.ralsavex.zzrouter.INavigationCallback
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zzrouter.vo.RouteBus

object ZzTongPushUtils {
    /**
     * 待处理的推送Intent
     */
    @JvmField
    var launchIntent: Intent? = null
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 设置推送到达参数
     */
    fun setLaunchIntent(intent: Intent) {
        // When a Robust patch redirect handles this call, the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(intent), this, changeQuickRedirect, false, 16206, arrayOf<Class<*>>(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        launchIntent = intent
    }

    /**
     * 解析推送Intent中的PushVo并跳转到其url，处理后清空
     */
    fun launchPendingIntent(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 16207, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        if (launchIntent == null) {
            return
        }
        try {
            // Reads the extra under "PUSH_VO_KEY". A missing extra yields null, so nothing is
            // navigated, but the intent is still cleared.
            val pushVo = launchIntent!!.getParcelableExtra<PushVo>("PUSH_VO_KEY")
            if (pushVo != null) {
                val url = pushVo.url
                ZLog.printLog(20, "ZzTongPushUtils pushLaunch url=$url channel=${pushVo.channel} pushSource=${pushVo.pushSource}")
                // The jump source is passed as 2. onSuccess does nothing beyond its patch check,
                // and only failures are logged, at level 30.
                ZZRouter.parseUrl(url)
                        .setJumpSource(2)
                        .setCallback(object : INavigationCallback {
                            override fun onSuccess(routeBus: RouteBus) {
                                if (PatchProxy.proxy(arrayOf<Any?>(routeBus), this, changeQuickRedirect, false, 16208, arrayOf<Class<*>>(RouteBus::class.java), Void.TYPE).isSupported) {
                                    return
                                }
                            }

                            override fun onFailed(routeBus: RouteBus, errCode: Int) {
                                if (PatchProxy.proxy(arrayOf<Any?>(routeBus, Integer.valueOf(errCode)), this, changeQuickRedirect, false, 16209, arrayOf<Class<*>>(RouteBus::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
                                    return
                                }
                                ZLog.printLog(30, "ZzTongPushUtils pushLaunch fail: errCode=$errCode $routeBus")
                            }
                        })
                        .navigation(context)
            }
        } catch (e: Throwable) {
            // Any throwable from reading the parcel or routing is logged here rather than
            // propagated.
            ZLog.printLogThrowable(30, "ZzTongPushUtils pushLaunch exception", e)
        } finally {
            // Runs after every attempt past the null check, so a retry needs setLaunchIntent to be
            // called again.
            launchIntent = null
        }
    }
}
