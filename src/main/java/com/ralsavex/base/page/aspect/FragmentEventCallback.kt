/*
 * Spreads a fragment's lifecycle events onto overridable hooks, so helper code can follow every
 * fragment without subclassing it. The attach, create, start, view-created, resume, pause, stop,
 * view-destroyed and destroy events each pass their arguments to a matching onFragment* hook.
 * Hidden changes and user-visible hints both arrive at one visibility hook, which receives true
 * when the fragment is visible. onDetach forwards nothing, and no event here reaches the
 * activity-created hook. Both of those are left to subclasses that override them.
 */
package com.ralsavex.base.page.aspect

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Every onFragment* hook is an empty no-op, and the event hooks forward to them, so a subclass
 * overrides only the fragment lifecycle events it needs, including hidden changes and view teardown.
 */
abstract class FragmentEventCallback {

    open fun onAttach(fragment: Fragment, context: Context) {
        onFragmentAttached(fragment, context)
    }

    open fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        onFragmentCreated(fragment, savedInstanceState)
    }

    open fun onStart(fragment: Fragment) {
        onFragmentStarted(fragment)
    }

    open fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        onFragmentViewCreated(fragment, view, savedInstanceState)
    }

    /**
     * Inverts the flag: hidden = true arrives as isVisible = false, matching the
     * true-means-visible value passed by setUserVisibleHint.
     */
    open fun onHiddenChanged(fragment: Fragment, hidden: Boolean) {
        onFragmentVisibilityChanged(fragment, !hidden)
    }

    open fun onStop(fragment: Fragment) {
        onFragmentStopped(fragment)
    }

    open fun onPause(fragment: Fragment) {
        onFragmentPaused(fragment)
    }

    open fun onResume(fragment: Fragment) {
        onFragmentResumed(fragment)
    }

    open fun onDestroyView(fragment: Fragment) {
        onFragmentViewDestroyed(fragment)
    }

    /**
     * No onFragment* hook exists for detach, so a subclass must override this method to react to
     * it.
     */
    open fun onDetach(fragment: Fragment) {

    }

    open fun onDestroy(fragment: Fragment) {
        onFragmentDestroyed(fragment)
    }

    /**
     * Shares the hook with hidden changes, so that hook can fire from either source for one change
     * of visibility.
     */
    open fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        onFragmentVisibilityChanged(fragment, isVisibleToUser)
    }

    // The onFragment* hooks are what the subclasses override; the dispatched events above reach
    // them.
    open fun onFragmentAttached(fragment: Fragment, context: Context) {}

    open fun onFragmentCreated(f: Fragment, savedInstanceState: Bundle?) {}

    /**
     * No event method in this class calls this hook; it runs only if a subclass or caller invokes
     * it directly.
     */
    open fun onFragmentActivityCreated(fragment: Fragment) {}

    open fun onFragmentViewCreated(fragment: Fragment, v: View, savedInstanceState: Bundle?) {}

    open fun onFragmentStarted(fragment: Fragment) {}

    open fun onFragmentResumed(fragment: Fragment) {}

    open fun onFragmentVisibilityChanged(fragment: Fragment, isVisible: Boolean) {}

    open fun onFragmentPaused(fragment: Fragment) {}

    open fun onFragmentStopped(fragment: Fragment) {}

    open fun onFragmentViewDestroyed(fragment: Fragment) {}

    open fun onFragmentDestroyed(fragment: Fragment) {}
}
