/*
 * Relays the end-of-request broadcast to its ActivityDelegate, which then tries to attach the drag
 * view now that a config may be available. Two Robust patch hooks can stop the relay first.
 */
package com.ralsavex.base.planet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * delegate receiver
 *
 */
internal class DelegateReceiver internal constructor(private val delegate: ActivityDelegate) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (PatchProxy.proxy(
                arrayOf(context, intent),
                this,
                changeQuickRedirect,
                false,
                1158,
                arrayOf(Context::class.java, Intent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This second hook uses ActivityDelegate's patch slot with the delegate as its argument,
        // so a patch on that side can also take over the relay.
        if (PatchProxy.proxy(
                arrayOf(delegate),
                null,
                ActivityDelegate.changeQuickRedirect,
                true,
                1157,
                arrayOf(ActivityDelegate::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // addDragView does nothing when the view is already attached or no config is loaded, so
        // repeated broadcasts add no extra views.
        delegate.addDragView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
