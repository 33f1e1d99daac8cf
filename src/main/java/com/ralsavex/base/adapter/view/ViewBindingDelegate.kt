/*
 * A Delegate typed on a ViewBinding. Its nested holder keeps the binding and its owning delegate
 * in lateinit fields, and forwards bind, reset and release to the delegate's onBind,
 * onViewDetached and onViewAttached with that binding. Every method first asks PatchProxy whether
 * the class's static changeQuickRedirect can serve the call, and returns the redirect's result
 * when it reports support; otherwise the local body runs. Both lateinit fields must be assigned
 * before any holder method is called, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.ralsavex.base.adapter.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.base.adapter.Model

open class ViewBindingDelegate<T: Model, VB: ViewBinding>: Delegate<T, VB>() {
    /**
     * Marked final, so subclasses cannot replace how holders are created and can only hook into
     * the delegate callbacks.
     */
    final override fun createHolder(group: ViewGroup): Holder<T> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(group),
            this,
            changeQuickRedirect,
            false,
            315,
            arrayOf<Class<*>>(ViewGroup::class.java),
            Holder::class.java
        )
        if (result.isSupported) {
            // The redirect's result is untyped and T is erased, so this cast only checks for
            // Holder; a wrong model type would fail later, where the holder is used.
            @Suppress("UNCHECKED_CAST")
            return result.result as Holder<T>
        }
        LayoutInflater.from(group.context)
        // Always fails: no binding is created for VB here
        throw NullPointerException()
    }

    /**
     * Holder receives null for both of its constructor arguments, so this holder reaches its view
     * and delegate only through the lateinit fields below.
     */
    class ViewBindingHolder<T: Model, VB: ViewBinding> protected constructor(): Holder<T>(null, null) {
        lateinit var binding: VB
        lateinit var delegate: ViewBindingDelegate<T, VB>

        override fun bind(model: T) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(model),
                    this,
                    changeQuickRedirect,
                    false,
                    316,
                    arrayOf<Class<*>>(Model::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            delegate.onBind(binding, model)
        }

        override fun reset() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    318,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            delegate.onViewDetached(binding)
        }

        override fun release() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    317,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            delegate.onViewAttached(binding)
        }

        companion object {
            /**
             * PatchProxy reads this hook for the holder's own methods, separately from the outer
             * class's hook, so redirects are set per class.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
