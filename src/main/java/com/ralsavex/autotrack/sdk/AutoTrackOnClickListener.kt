/*
 * Lets one object register with AutoTrack and receive plain view clicks.
 */
package com.ralsavex.autotrack.sdk

import android.view.View

interface AutoTrackOnClickListener : AutoTrackClickListener, View.OnClickListener
