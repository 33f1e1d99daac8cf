/*
 * Turns a view factory into the Delegate/Holder pair. createHolder builds a view with createView,
 * passes it once through onViewRecycled, and wraps it in a ViewHolder that keeps both the view and
 * this delegate. The holder's bind, reset and release each hand that same view to onBind,
 * onViewDetached and onViewAttached on the delegate. Each method first consults PatchProxy with
 * its class's own changeQuickRedirect, and returns early, or with the redirect's value, when that
 * reports support.
 */
package com.ralsavex.base.adapter.view

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.base.adapter.Model

/**
 * createView receives the parent group given to createHolder, and its result becomes the holder's
 * view.
 */
open class ViewDelegate<T: Model, V: View>(
    val createView: (ViewGroup) -> V,
): Delegate<T, V>() {
    final override fun createHolder(group: ViewGroup): Holder<T> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(group),
            this,
            changeQuickRedirect,
            false,
            319,
            arrayOf<Class<*>>(ViewGroup::class.java),
            Holder::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Holder<T>
        }
        // The new view goes through onViewRecycled before it is wrapped, so whatever that hook
        // sets up also applies to views that have never been bound.
        val view = createView(group).also(::onViewRecycled)

        return ViewHolder(view, this)
    }

    /**
     * The view and delegate go to Holder and are also kept here typed as V and ViewDelegate, so
     * the callbacks get the concrete view type without casts.
     */
    class ViewHolder<T : Model, V: View>(
        val view: V,
        val viewDelegate: ViewDelegate<T, V>,
    ) : Holder<T>(view, viewDelegate) {

        override fun bind(model: T) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(model),
                    this,
                    changeQuickRedirect,
                    false,
                    320,
                    arrayOf<Class<*>>(Model::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            viewDelegate.onBind(view, model)
        }

        override fun reset() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    322,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            viewDelegate.onViewDetached(view)
        }

        override fun release() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    321,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            viewDelegate.onViewAttached(view)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This hook covers createHolder only; ViewHolder has its own hook.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
