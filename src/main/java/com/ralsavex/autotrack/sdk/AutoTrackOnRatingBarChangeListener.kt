/*
 * Lets one object register with AutoTrack and receive rating bar changes.
 */
package com.ralsavex.autotrack.sdk

import android.widget.RatingBar

interface AutoTrackOnRatingBarChangeListener : AutoTrackClickListener, RatingBar.OnRatingBarChangeListener
