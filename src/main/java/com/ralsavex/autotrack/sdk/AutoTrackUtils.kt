package com.ralsavex.autotrack.sdk

import android.app.Activity
import android.view.View

object AutoTrackUtils {
    /**
     * Returns null for a null view or when no ancestor's context is an Activity, for example a
     * wrapped context.
     */
    fun getActivity(view: View?): Activity? {
        var v = view
        // Walk up the view hierarchy until a view whose context is an Activity is found
        while (v != null && v.context !is Activity) {
            val parent = v.parent
            // Stops at a non-View parent such as the view root, ending the walk.
            v = if (parent is View) parent else null
        }
        val context = v?.context
        return if (context is Activity) {
            context
        } else null
    }

}
