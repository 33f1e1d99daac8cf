/*
 * Forwards onDetach for one fragment; through FragmentAspect.dispatchEvent, a throwing callback is
 * only logged.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnDetachDispatch(
    private val fragment: Fragment
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onDetach(fragment)
    }
}
