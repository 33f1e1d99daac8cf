/*
 * Lets one object register with AutoTrack and receive expandable-list group clicks.
 */
package com.ralsavex.autotrack.sdk

import android.widget.ExpandableListView

interface AutoTrackOnGroupClickListener : AutoTrackClickListener, ExpandableListView.OnGroupClickListener
