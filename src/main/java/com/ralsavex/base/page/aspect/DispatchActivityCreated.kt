/*
 * Carries an activity and its saved state to a listener's onCreated when dispatchEvent applies
 * this object to each registered ActivityEventCallback.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DispatchActivityCreated(val activity: Activity, val savedInstanceState: Bundle?) :
        Function1<ActivityEventCallback, Unit> {
    override fun invoke(callback: ActivityEventCallback) {
        // When the proxy reports isSupported, onCreated is not called for this listener.
        // savedInstanceState may be null.
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 855, arrayOf(ActivityEventCallback::class.java), Void.TYPE).isSupported) return
        callback.onCreated(activity, savedInstanceState)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
