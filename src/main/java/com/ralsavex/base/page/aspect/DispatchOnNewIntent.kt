/*
 * Forwards an activity and the intent it newly received to each listener's onNewIntent as
 * dispatchEvent applies this object.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DispatchOnNewIntent(val activity: Activity, val intent: Intent?) : Function1<ActivityEventCallback, Unit> {
    override fun invoke(callback: ActivityEventCallback) {
        // If the proxy reports isSupported, this listener is skipped. intent may be null.
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 873, arrayOf(ActivityEventCallback::class.java), Void.TYPE).isSupported) return
        callback.onNewIntent(activity, intent)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
