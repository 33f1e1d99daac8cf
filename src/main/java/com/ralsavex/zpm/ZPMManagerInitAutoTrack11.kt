/*
 * Reports an ExpandableListView child click through ZPMManager.handleViewClick, ignoring the
 * positions and id.
 */
package com.ralsavex.zpm

import android.view.View
import android.widget.ExpandableListView
import com.ralsavex.autotrack.sdk.AutoTrackOnChildClickListener

class ZPMManagerInitAutoTrack11 : AutoTrackOnChildClickListener {
    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        ZPMManager.handleViewClick(v)
        // False means the click is not marked as handled by this listener.
        return false
    }
}
