/*
 * Lets one object register with AutoTrack and receive expandable-list child clicks.
 */
package com.ralsavex.autotrack.sdk

import android.widget.ExpandableListView

interface AutoTrackOnChildClickListener : AutoTrackClickListener, ExpandableListView.OnChildClickListener
