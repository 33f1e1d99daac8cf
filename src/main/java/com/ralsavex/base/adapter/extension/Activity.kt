/*
 * Finds the ComponentActivity behind a view by walking its context's ContextWrapper chain. A null
 * view, a null context, or a chain that ends before an activity all give null.
 */
package com.ralsavex.base.adapter.extension

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

public fun View?.findActivity(): ComponentActivity? {
    val patchReturn = PatchProxy.proxy(
        arrayOf<Any?>(
            this
        ),
        null,
        com.ralsavex.base.adapter.extension.changeQuickRedirect,
        true,
        296,
        arrayOf<Class<*>?>(View::class.java),
        ComponentActivity::class.java
    )
    if (patchReturn.isSupported) {
        return patchReturn.result as ComponentActivity?
    }

    // The second proxy check runs only once a non-null context exists, so a redirect there
    // receives the context rather than the view.
    return when (val context = this?.context) {
        null -> null
        else -> context.let { _context ->
            val patchReturn2 = PatchProxy.proxy(
                arrayOf<Any?>(
                    _context
                ),
                null,
                com.ralsavex.base.adapter.extension.changeQuickRedirect,
                true,
                295,
                arrayOf<Class<*>?>(Context::class.java),
                ComponentActivity::class.java
            )
            if (patchReturn2.isSupported) {
                return patchReturn2.result as ComponentActivity?
            }

            var ret = _context

            // Unwrap nested ContextWrappers until the hosting activity is reached
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            while (ret !is ComponentActivity) {
                // Example: a wrapper directly around an activity takes one step. A context that is
                // not a ContextWrapper, or a null baseContext, makes the elvis return null from
                // findActivity itself, not just from let.
                ret = (ret as? ContextWrapper)?.baseContext ?: return null
            }

            ret as ComponentActivity
        }
    }
}
