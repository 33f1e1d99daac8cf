/*
 * Forwards a permission request's outcome to each listener's onRequestPermissionsResult as
 * dispatchEvent applies this object.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DispatchOnRequestPermissionsResult(val activity: Activity, val requestCode: Int, val permissions: Array<out String>, val grantResults: IntArray) : Function1<ActivityEventCallback, Unit> {
    override fun invoke(callback: ActivityEventCallback) {
        // A supported proxy result skips the listener. Both arrays are passed by reference, never
        // copied.
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 875, arrayOf(ActivityEventCallback::class.java), Void.TYPE).isSupported) return
        callback.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
