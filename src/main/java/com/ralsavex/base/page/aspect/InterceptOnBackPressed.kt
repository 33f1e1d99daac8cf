/*
 * Asks one ActivityEventIntercept, through onBackPressed, whether a back press on the given
 * activity is intercepted, and returns its Boolean answer.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InterceptOnBackPressed(val activity: Activity) : Function1<ActivityEventIntercept, Boolean> {
    override fun invoke(intercept: ActivityEventIntercept): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(intercept), this, changeQuickRedirect, false, 879, arrayOf(ActivityEventIntercept::class.java), Boolean::class.javaObjectType)
        // When the proxy reports isSupported, its result cast to Boolean replaces the answer, and
        // onBackPressed is not called.
        if (proxy.isSupported) return proxy.result as Boolean
        return intercept.onBackPressed(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
