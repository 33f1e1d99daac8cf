/*
 * Holds a fragment and nullable saved-state bundle, passing both, null included, to onCreate of
 * each callback it receives.
 */
package com.ralsavex.base.page.aspect

import android.os.Bundle
import androidx.fragment.app.Fragment

class OnCreateDispatch(
    private val fragment: Fragment,
    private val savedInstanceState: Bundle?
) : (FragmentEventCallback) -> Unit {

    override fun invoke(callback: FragmentEventCallback) {
        callback.onCreate(fragment, savedInstanceState)
    }
}
