/*
 * Holds the four arguments of a finished activity result and forwards them to each listener's
 * onActivityResult as dispatchEvent applies this object.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DispatchOnActivityResult(
        val activity: Activity,
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
) : Function1<ActivityEventCallback, Unit> {
    override fun invoke(callback: ActivityEventCallback) {
        // A supported proxy result skips the listener. Otherwise all four values pass through
        // untouched, and data may be null.
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 871, arrayOf(ActivityEventCallback::class.java), Void.TYPE).isSupported) return
        callback.onActivityResult(activity, requestCode, resultCode, data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
