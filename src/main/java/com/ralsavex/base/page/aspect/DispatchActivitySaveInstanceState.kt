/*
 * Hands an activity and its outgoing state bundle to a listener's onSaveInstanceState when
 * dispatchEvent applies this object to each registered callback.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DispatchActivitySaveInstanceState(val activity: Activity, val outState: Bundle?) :
        Function1<ActivityEventCallback, Unit> {
    override fun invoke(callback: ActivityEventCallback) {
        // A supported proxy result skips onSaveInstanceState for this listener. outState may be
        // null.
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 865, arrayOf(ActivityEventCallback::class.java), Void.TYPE).isSupported) return
        callback.onSaveInstanceState(activity, outState)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
