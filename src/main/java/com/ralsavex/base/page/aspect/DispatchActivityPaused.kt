/*
 * Delivers one activity to a listener's onPaused when dispatchEvent applies this object to each
 * registered callback.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DispatchActivityPaused(val activity: Activity) : Function1<ActivityEventCallback, Unit> {
    override fun invoke(callback: ActivityEventCallback) {
        // If the proxy reports isSupported, this listener is skipped and onPaused is not reached.
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 859, arrayOf(ActivityEventCallback::class.java), Void.TYPE).isSupported) return
        callback.onPaused(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
