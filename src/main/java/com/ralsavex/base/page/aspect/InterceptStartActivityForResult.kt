/*
 * Asks one ActivityEventIntercept, through onStartActivityForResult, whether launching an intent
 * for a result from the given activity is intercepted, and returns its Boolean answer.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InterceptStartActivityForResult(val activity: Activity, val intent: Intent?, val requestCode: Int, val options: Bundle?) : Function1<ActivityEventIntercept, Boolean> {
    override fun invoke(intercept: ActivityEventIntercept): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(intercept), this, changeQuickRedirect, false, 889, arrayOf(ActivityEventIntercept::class.java), Boolean::class.javaObjectType)
        // When the proxy reports isSupported, its result cast to Boolean is returned instead, and
        // the interceptor is not called. intent and options may be null.
        if (proxy.isSupported) return proxy.result as Boolean
        return intercept.onStartActivityForResult(activity, intent, requestCode, options)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
