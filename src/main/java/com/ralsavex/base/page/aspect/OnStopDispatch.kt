/*
 * Forwards onStop for one fragment to each callback it receives.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnStopDispatch(
    private val fragment: Fragment
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onStop(fragment)
    }
}
