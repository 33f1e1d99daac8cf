/*
 * Forwards onDestroy for one fragment to each callback it is invoked with.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnDestroyDispatch(
    private val fragment: Fragment
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onDestroy(fragment)
    }
}
