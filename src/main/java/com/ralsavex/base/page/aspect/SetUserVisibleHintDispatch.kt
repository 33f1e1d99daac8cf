/*
 * Carries a fragment and its visibility flag, forwarding both to setUserVisibleHint on each
 * callback it receives.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class SetUserVisibleHintDispatch(
    private val fragment: Fragment,
    private val isVisibleToUser: Boolean
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.setUserVisibleHint(fragment, isVisibleToUser)
    }
}
