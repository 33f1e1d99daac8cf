/*
 * Forwards onDestroyView for one fragment to each callback FragmentAspect.dispatchEvent hands it.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnDestroyViewDispatch(
    private val fragment: Fragment
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onDestroyView(fragment)
    }
}
