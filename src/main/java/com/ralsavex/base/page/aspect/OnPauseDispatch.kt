/*
 * Forwards onPause for one fragment, holding no state beyond that fragment reference.
 */
package com.ralsavex.base.page.aspect

import androidx.fragment.app.Fragment

class OnPauseDispatch(
    private val fragment: Fragment
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onPause(fragment)
    }
}
