/*
 * Binds a fragment and a context so FragmentAspect.dispatchEvent can replay onAttach on each
 * registered callback.
 */
package com.ralsavex.base.page.aspect

import android.content.Context
import androidx.fragment.app.Fragment

class OnAttachDispatch(
    private val fragment: Fragment,
    private val context: Context
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onAttach(fragment, context)
    }
}
