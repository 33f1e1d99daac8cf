/*
 * Lets one object register with AutoTrack and receive compound-button checked changes.
 */
package com.ralsavex.autotrack.sdk

import android.widget.CompoundButton

interface AutoTrackOnCheckedChangeListener : AutoTrackClickListener, CompoundButton.OnCheckedChangeListener
