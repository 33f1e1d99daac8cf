package com.ralsavex.base.page.aspect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * <p>类说明：</p>切面分发回调给外部使用
 */
object ActivityAspect {

    /**
     * Stays null unless a hot-fix patch is installed; every PatchProxy check below then falls
     * through to the shown body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val callbacks = mutableSetOf<ActivityEventCallback>()

    /**
     * A callback that throws is logged and skipped, so one failing listener never stops the rest
     * from being called.
     */
    fun dispatchEvent(function: ActivityEventCallback.() -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(function), this, changeQuickRedirect, false, 835, arrayOf(Function1::class.java), Void.TYPE).isSupported) return
        var callbacks: Array<ActivityEventCallback>? = null
        // Snapshot the listeners so the callbacks run outside the lock
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 834, arrayOf<Class<*>>(), Array<ActivityEventCallback>::class.java)
        if (proxy.isSupported) {
            callbacks = proxy.result as Array<ActivityEventCallback>?
        } else {
            synchronized(this.callbacks) {
                // An empty set leaves the snapshot null, so nothing is iterated.
                if (this.callbacks.size > 0) {
                    callbacks = this.callbacks.toTypedArray()
                }
            }
        }
        callbacks?.forEach {
            try {
                function.invoke(it)
            } catch (t: Throwable) {
                ZLog.d(30, "[ActivityAspect] > dispatchEvent error:$t")
            }
        }
    }

    // No interceptor is consulted: the event is always reported as not intercepted
    fun dispatchIntercept(function: ActivityEventIntercept.() -> Boolean): Boolean {
        // Any installed patch result decides interception; otherwise the answer is false.
        val proxy = PatchProxy.proxy(arrayOf<Any>(function), this, changeQuickRedirect, false, 836, arrayOf(Function1::class.java), Boolean::class.java)
        if (proxy.isSupported) return proxy.result as Boolean
        return false
    }

}
