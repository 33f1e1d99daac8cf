/*
 * Decides whether an activity start should be stopped. LaunchOuterAppHandler is asked first, and
 * the inherited ActivityEventIntercept check runs only when the handler declines. A Robust patch
 * hook may replace the whole decision.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 拦截启动外部引用拦截
 */
class LaunchOuterAppInterceptor : ActivityEventIntercept() {
    override fun interceptStartActivity(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(activity, intent, requestCode, options),
            this,
            changeQuickRedirect,
            false,
            1010,
            arrayOf(
                Activity::class.java,
                Intent::class.java,
                Int::class.javaPrimitiveType,
                Bundle::class.java
            ),
            Boolean::class.java
        )
        // When a loaded patch reports that it handles this method, its Boolean becomes the answer
        // and neither check below runs.
        if (result.isSupported) {
            return result.result as Boolean
        }
        var isStop =
            LaunchOuterAppHandler.interceptLaunch(activity, intent, requestCode, options)
        if (!isStop) {
            isStop = super.interceptStartActivity(activity, intent, requestCode, options)
        }
        return isStop
    }

    companion object {
        /**
         * Robust patch slot that PatchProxy reads for this class; while it is null, the proxy
         * checks fall through to the normal body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
