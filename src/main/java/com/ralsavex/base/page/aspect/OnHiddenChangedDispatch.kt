/*
 * Carries a fragment and its new hidden flag, forwarding both to onHiddenChanged on each callback.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnHiddenChangedDispatch(
    private val fragment: Fragment,
    private val hidden: Boolean
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onHiddenChanged(fragment, hidden)
    }
}
