/*
 * Wraps a plain (Any?) -> Unit function as an Observer that passes each changed value to it.
 * Equality and hash code follow the wrapped function, so two wrappers around one function count as
 * the same observer.
 */
package com.ralsavex.module.media.store.picker.business.imagecapture

import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ImageCaptureFragmentObserver(private val function: (Any?)->Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is never equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    companion object {
        val changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
