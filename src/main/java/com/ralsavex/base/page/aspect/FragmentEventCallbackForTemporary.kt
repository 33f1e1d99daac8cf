/*
 * Adds work to a few fragment lifecycle events on top of FragmentEventCallback, and every override
 * calls the base method first. Paused, resumed and destroyed events go on to
 * ZPMManager.FragmentLifecycle. On creation, ZZRouter.injectParams gets the fragment and its
 * arguments. The other overrides only delegate to super, so they behave like the base class.
 */
package com.ralsavex.base.page.aspect

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zzrouter.core.ZZRouter

class FragmentEventCallbackForTemporary : FragmentEventCallback() {

    override fun onFragmentStopped(fragment: Fragment) {
        super.onFragmentStopped(fragment)
    }

    override fun onFragmentPaused(fragment: Fragment) {
        super.onFragmentPaused(fragment)
        // Pause and resume reach ZPMManager for the same fragment instance, after the base has
        // handled each event.
        ZPMManager.FragmentLifecycle.onFragmentPaused(fragment)
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        super.onFragmentDestroyed(fragment)
        ZPMManager.FragmentLifecycle.onFragmentDestroyed(fragment)
    }

    override fun onFragmentViewDestroyed(fragment: Fragment) {
        super.onFragmentViewDestroyed(fragment)
    }

    override fun onFragmentStarted(fragment: Fragment) {
        super.onFragmentStarted(fragment)
    }

    override fun onFragmentVisibilityChanged(fragment: Fragment, isVisible: Boolean) {
        super.onFragmentVisibilityChanged(fragment, isVisible)
    }

    override fun onFragmentActivityCreated(fragment: Fragment) {
        super.onFragmentActivityCreated(fragment)
    }

    override fun onFragmentResumed(fragment: Fragment) {
        super.onFragmentResumed(fragment)
        ZPMManager.FragmentLifecycle.onFragmentResumed(fragment)
    }

    override fun onFragmentViewCreated(fragment: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fragment, v, savedInstanceState)
    }

    override fun onFragmentCreated(f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(f, savedInstanceState)
        // This runs after the base creation handling; f.arguments is null when the fragment was
        // given no arguments.
        ZZRouter.injectParams(f, f.arguments)
    }

    override fun onFragmentAttached(fragment: Fragment, context: Context) {
        super.onFragmentAttached(fragment, context)
    }

}
