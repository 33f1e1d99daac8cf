/*
 * Fans activity lifecycle and key events out to registered listeners. Each dispatch method wraps
 * its arguments in a small Function1 object and passes it to dispatchEvent. dispatchEvent copies
 * the shared callbacks set under that set's lock, then applies the object to every copied listener
 * in turn. Each intercept method sends its object to dispatchIntercept and returns the Boolean it
 * gets back. Both dispatchers first call PatchProxy.proxy with changeQuickRedirect, and they stop
 * with the proxy's outcome when it reports isSupported.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * <p>类说明：</p>切面分发回调给外部使用
 */
object ActivityAspect {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * mutableSetOf gives a LinkedHashSet, so each listener is held at most once and listeners are
     * visited in insertion order. dispatchEvent copies the set while holding the set's own
     * monitor, so a writer that synchronizes on the same set cannot change it mid-copy.
     */
    @JvmField
    val callbacks = mutableSetOf<ActivityEventCallback>()

    /**
     * Runs function once per listener, with the listener as receiver. Example: with A, B and C
     * registered in that order and B throwing, A and C still get the event and one error line is
     * logged for B.
     */
    fun dispatchEvent(function: ActivityEventCallback.() -> Unit) {
        // When the proxy reports isSupported for this call, no listener receives the event.
        if (PatchProxy.proxy(arrayOf<Any>(function), this, changeQuickRedirect, false, 835, arrayOf(Function1::class.java), Void.TYPE).isSupported) return
        // This local shadows the field, which is why the set is reached as this.callbacks. It
        // stays null when there is nothing to deliver, and the forEach below then does nothing.
        var callbacks: Array<ActivityEventCallback>? = null
        // Snapshot the listeners so the callbacks run outside the lock
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 834, arrayOf<Class<*>>(), Array<ActivityEventCallback>::class.java)
        // A supported proxy supplies the listener array itself, and the set is not read at all.
        if (proxy.isSupported) {
            callbacks = proxy.result as Array<ActivityEventCallback>?
        } else {
            synchronized(this.callbacks) {
                // With an empty set no array is built and the local stays null.
                if (this.callbacks.size > 0) {
                    callbacks = this.callbacks.toTypedArray()
                }
            }
        }
        // The loop runs outside the synchronized block on the copy, so a listener that adds or
        // removes listeners does not change who receives the current event.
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
        // function is passed to the proxy here, but nothing else in this method invokes it.
        val proxy = PatchProxy.proxy(arrayOf<Any>(function), this, changeQuickRedirect, false, 836, arrayOf(Function1::class.java), Boolean::class.java)
        if (proxy.isSupported) return proxy.result as Boolean
        return false
    }

    // The lifecycle and key events of BaseActivity, each handed on through its dispatch action.
    fun dispatchActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        dispatchEvent(DispatchActivityCreated(activity, savedInstanceState))

    /**
     * intent may be null and reaches every listener unchanged.
     */
    fun dispatchOnNewIntent(activity: Activity, intent: Intent?) = dispatchEvent(DispatchOnNewIntent(activity, intent))

    fun dispatchActivityRestarted(activity: Activity) = dispatchEvent(DispatchActivityRestarted(activity))

    fun dispatchActivityStarted(activity: Activity) = dispatchEvent(DispatchActivityStarted(activity))

    fun dispatchActivityResumed(activity: Activity) = dispatchEvent(DispatchActivityResumed(activity))

    fun dispatchActivityPaused(activity: Activity) = dispatchEvent(DispatchActivityPaused(activity))

    fun dispatchActivityStopped(activity: Activity) = dispatchEvent(DispatchActivityStopped(activity))

    fun dispatchActivityDestroyed(activity: Activity) = dispatchEvent(DispatchActivityDestroyed(activity))

    fun dispatchActivitySaveInstanceState(activity: Activity, outState: Bundle?) =
        dispatchEvent(DispatchActivitySaveInstanceState(activity, outState))

    /**
     * requestCode, resultCode and data reach each listener exactly as given, and data may be null.
     */
    fun dispatchOnActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
        dispatchEvent(DispatchOnActivityResult(activity, requestCode, resultCode, data))

    /**
     * The permissions and grantResults arrays are stored by reference and handed to each listener
     * in turn. A listener that writes into them changes what later listeners see.
     */
    fun dispatchOnRequestPermissionsResult(
        activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) = dispatchEvent(DispatchOnRequestPermissionsResult(activity, requestCode, permissions, grantResults))

    /**
     * Each intercept method returns dispatchIntercept's Boolean unchanged, so the result is false
     * unless the proxy supplies another value.
     */
    fun interceptFinish(activity: Activity): Boolean = dispatchIntercept(InterceptFinish(activity))

    fun interceptOnBackPressed(activity: Activity): Boolean = dispatchIntercept(InterceptOnBackPressed(activity))

    fun interceptOnKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean =
        dispatchIntercept(InterceptOnKeyDown(activity, keyCode, event))

    fun interceptOnKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean =
        dispatchIntercept(InterceptOnKeyUp(activity, keyCode, event))

    fun interceptOnKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean =
        dispatchIntercept(InterceptOnKeyLongPress(activity, keyCode, event))

    /**
     * repeatCount is stored as the count field of InterceptOnKeyMultiple.
     */
    fun interceptOnKeyMultiple(activity: Activity, keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean =
        dispatchIntercept(InterceptOnKeyMultiple(activity, keyCode, repeatCount, event))

    /**
     * intent and options may be null and are stored as given.
     */
    fun interceptStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int, options: Bundle?): Boolean =
        dispatchIntercept(InterceptStartActivityForResult(activity, intent, requestCode, options))
}
