/*
 * Asks one ActivityEventIntercept, through onFinish, whether finishing the given activity is
 * intercepted, and returns its Boolean answer.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InterceptFinish(val activity: Activity) : Function1<ActivityEventIntercept, Boolean> {
    override fun invoke(intercept: ActivityEventIntercept): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(intercept), this, changeQuickRedirect, false, 877, arrayOf(ActivityEventIntercept::class.java), Boolean::class.javaObjectType)
        // When the proxy reports isSupported, its result cast to Boolean replaces the answer, and
        // onFinish is not called.
        if (proxy.isSupported) return proxy.result as Boolean
        return intercept.onFinish(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
