/*
 * An abstract binder for one view type: T is the model type it binds and ANY is the holder type
 * its hooks receive. createHolder builds a Holder for a parent ViewGroup. onBind, onViewRecycled,
 * onViewAttached and onViewDetached are open hooks whose base versions do nothing beyond the
 * redirect check. actionHandler must be assigned before getActionHandler is called.
 */
package com.ralsavex.base.adapter.view

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.base.adapter.ActionHandler
import com.ralsavex.base.adapter.Model

public abstract class Delegate<T : Model, in ANY> {
    public companion object {
        /**
         * Redirect read by every PatchProxy.proxy call in this class; while it is null, each
         * method runs its own body.
         */
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    public var actionHandler: ActionHandler? = null

    public fun getActionHandler(): ActionHandler {
        val patchReturn = PatchProxy.proxy(
            arrayOfNulls(
                0
            ),
            this,
            changeQuickRedirect,
            false,
            297,
            arrayOfNulls(0),
            ActionHandler::class.java
        )
        if (patchReturn.isSupported) {
            return patchReturn.result as ActionHandler
        }
        // A null field throws the same exception type that an unset lateinit property would,
        // instead of returning null.
        return actionHandler
            ?: throw UninitializedPropertyAccessException("lateinit property actionHandler has not been initialized")
    }

    public abstract fun createHolder(parent: ViewGroup): Holder<T>

    /**
     * ANY is contravariant, so a Delegate taking a general holder type can stand in where a
     * narrower holder type is expected.
     */
    public open fun onBind(holder: ANY, model: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    holder, model
                ), this, changeQuickRedirect, false, 300, arrayOf<Class<*>?>(
                    Any::class.java, Model::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    public open fun onViewRecycled(holder: ANY) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                299,
                arrayOf<Class<*>?>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    public open fun onViewAttached(holder: ANY) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                301,
                arrayOf<Class<*>?>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    public open fun onViewDetached(holder: ANY) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                302,
                arrayOf<Class<*>?>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }
}
