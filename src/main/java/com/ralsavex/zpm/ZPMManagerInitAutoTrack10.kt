/*
 * Reports an ExpandableListView group click by passing the clicked group view to
 * ZPMManager.handleViewClick.
 */
package com.ralsavex.zpm

import android.view.View
import android.widget.ExpandableListView
import com.ralsavex.autotrack.sdk.AutoTrackOnGroupClickListener

class ZPMManagerInitAutoTrack10 : AutoTrackOnGroupClickListener {
    override fun onGroupClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        id: Long
    ): Boolean {
        ZPMManager.handleViewClick(v)
        // False leaves the click unconsumed, so the list still expands or collapses the group.
        return false
    }
}
