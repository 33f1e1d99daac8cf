/*
 * Keeps one page's floating DragView in step with its activity. onStart, and the local broadcast
 * that DelegateReceiver (registered in onCreated) relays, both call addDragView, which attaches a
 * view to the content root while PlanetViewUtils.planetConfig is set. onDestroy unregisters the
 * receiver and calls removeDragView. Robust patch hooks are checked before each step, so a patch
 * can take over the show check, the creation or the removal. The dragView field is the delegate's
 * only record of what it attached, while the PlanetViewUtils singleton, its lock and currentY are
 * shared by all pages.
 */
package com.ralsavex.base.planet

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.View
import android.view.ViewGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * activity delegate
 *
 */
internal class ActivityDelegate internal constructor(val activity: Activity) {
    /**
     * Set in onCreated and cleared in onDestroy; unregistering needs this same instance.
     */
    var receiver: BroadcastReceiver? = null

    /**
     * The view this delegate last attached, or null; addDragView checks its parent so the same
     * page never gets a second copy.
     */
    var dragView: DragView? = null

    /**
     * remove drag view
     */
    fun removeDragView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1152,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1155,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Nothing is attached, so there is nothing to hide or detach.
        if (dragView == null) {
            return
        }
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val view = dragView
        // Locking on the class keeps this removal from overlapping other PlanetViewUtils
        // class-level work done under the same lock.
        synchronized(PlanetViewUtils::class.java) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(contentView, view),
                    null,
                    PlanetViewUtils.changeQuickRedirect,
                    true,
                    1192,
                    arrayOf(ViewGroup::class.java, DragView::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                if (PlanetViewUtils.planetConfig != null && view != null) {
                    if (PlanetViewUtils.instance == null) {
                        PlanetViewUtils.instance = PlanetViewUtils.getInstance()
                    }
                    // The view is hidden before it leaves the content root.
                    view.visibility = View.GONE
                    PlanetViewUtils.removeFromGroup(contentView, view)
                }
            }
        }
        // The field is cleared even when no config was set and the view stayed in place, so the
        // next addDragView starts without a reference.
        dragView = null
    }

    /**
     * add drag view
     */
    fun addDragView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1154,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val showResult = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            1156,
            emptyArray<Class<*>>(),
            Boolean::class.java
        )
        // Without a patch, the button shows only while a config is loaded, so clearing
        // planetConfig elsewhere stops it from appearing on later pages.
        val shouldShow = if (showResult.isSupported) {
            showResult.result as Boolean
        } else {
            PlanetViewUtils.planetConfig != null
        }
        if (!shouldShow) {
            return
        }
        // onStart and the broadcast can both reach this point; if the broadcast comes after
        // onStart has already attached the view, the call ends here and no duplicate is added.
        if (dragView?.parent != null) {
            return
        }
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val addResult = PatchProxy.proxy(
            arrayOf<Any?>(activity, contentView),
            null,
            PlanetViewUtils.changeQuickRedirect,
            true,
            1191,
            arrayOf(Activity::class.java, ViewGroup::class.java),
            DragView::class.java
        )
        var newView: DragView? = null
        if (addResult.isSupported) {
            newView = addResult.result as DragView?
        } else if (PlanetViewUtils.planetConfig != null) {
            if (PlanetViewUtils.instance == null) {
                PlanetViewUtils.instance = PlanetViewUtils.getInstance()
            }
            val utils = PlanetViewUtils.instance!!
            synchronized(utils) {
                val createResult = PatchProxy.proxy(
                    arrayOf<Any?>(activity, contentView),
                    utils,
                    PlanetViewUtils.changeQuickRedirect,
                    false,
                    1193,
                    arrayOf(Activity::class.java, ViewGroup::class.java),
                    DragView::class.java
                )
                if (createResult.isSupported) {
                    newView = createResult.result as DragView?
                } else if (PlanetViewUtils.planetConfig != null) {
                    val view = utils.createDragView(activity, contentView)
                    if (view != null) {
                        // The view starts at the shared currentY, so the button sits at the same
                        // height on each page.
                        view.y = utils.currentY.toFloat()
                        view.visibility = View.VISIBLE
                        // Wrap-content size keeps the view from covering the whole content root.
                        contentView.addView(view, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
                        newView = view
                    }
                }
            }
        }
        // This may be null when no config was set or creation returned nothing, which replaces any
        // earlier reference.
        dragView = newView
    }

    /**
     * Registers for the end of the config request, so the button shows on this page as soon as
     * the config arrives.
     */
    fun onCreated() {
        // The broadcast action marks the end of the config request, and the receiver then retries
        // addDragView.
        val delegateReceiver = DelegateReceiver(this)
        receiver = delegateReceiver
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(delegateReceiver, IntentFilter("com.dortefen.zz.planet_request_finish"))
    }

    fun onStart() {
        addDragView()
    }

    fun onStop() {
    }

    /**
     * The receiver is unregistered before removal, so a late broadcast cannot attach the view
     * again to a page that is being destroyed.
     */
    fun onDestroy() {
        receiver?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
        receiver = null
        removeDragView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
