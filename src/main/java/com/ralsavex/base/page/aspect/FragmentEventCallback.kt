package com.ralsavex.base.page.aspect

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Every hook is an empty no-op, so a subclass overrides only the fragment lifecycle events it
 * needs, including hidden changes and view teardown.
 */
abstract class FragmentEventCallback {

    open fun onAttach(fragment: Fragment, context: Context) {

    }

    open fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {

    }

    open fun onStart(fragment: Fragment) {

    }

    open fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {

    }

    open fun onHiddenChanged(fragment: Fragment, hidden: Boolean) {

    }

    open fun onStop(fragment: Fragment) {

    }

    open fun onPause(fragment: Fragment) {

    }

    open fun onResume(fragment: Fragment) {

    }

    open fun onDestroyView(fragment: Fragment) {

    }

    open fun onDetach(fragment: Fragment) {

    }

    open fun onDestroy(fragment: Fragment) {

    }
}
