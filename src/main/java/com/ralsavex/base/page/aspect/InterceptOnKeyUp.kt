/*
 * Asks one ActivityEventIntercept, through onKeyUp, whether a key release on the given activity is
 * intercepted, and returns its Boolean answer.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.view.KeyEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InterceptOnKeyUp(val activity: Activity, val keyCode: Int, val event: KeyEvent?) : Function1<ActivityEventIntercept, Boolean> {
    override fun invoke(intercept: ActivityEventIntercept): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(intercept), this, changeQuickRedirect, false, 887, arrayOf(ActivityEventIntercept::class.java), Boolean::class.javaObjectType)
        // When the proxy reports isSupported, its result cast to Boolean is returned instead, and
        // onKeyUp is not called. event may be null.
        if (proxy.isSupported) return proxy.result as Boolean
        return intercept.onKeyUp(activity, keyCode, event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
