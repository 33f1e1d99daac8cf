/*
 * Captures a fragment, its created view and nullable saved state, forwarding all three unchanged
 * to onViewCreated on each callback.
 */
package com.ralsavex.base.page.aspect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

class OnViewCreatedDispatch(
    private val fragment: Fragment,
    private val view: View,
    private val savedInstanceState: Bundle?
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onViewCreated(fragment, view, savedInstanceState)
    }
}
