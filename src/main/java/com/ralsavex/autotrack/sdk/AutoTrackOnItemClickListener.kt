/*
 * Lets one object register with AutoTrack and receive AdapterView item clicks.
 */
package com.ralsavex.autotrack.sdk

import android.widget.AdapterView

interface AutoTrackOnItemClickListener : AutoTrackClickListener, AdapterView.OnItemClickListener
