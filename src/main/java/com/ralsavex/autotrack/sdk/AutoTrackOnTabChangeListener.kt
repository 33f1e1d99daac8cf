/*
 * Lets one object register with AutoTrack and receive TabHost tab changes.
 */
package com.ralsavex.autotrack.sdk

import android.widget.TabHost

interface AutoTrackOnTabChangeListener : AutoTrackClickListener, TabHost.OnTabChangeListener
