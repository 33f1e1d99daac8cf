/*
 * Forwards onStart for one fragment; one instance can be reused across many callbacks.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnStartDispatch(
    private val fragment: Fragment
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onStart(fragment)
    }
}
