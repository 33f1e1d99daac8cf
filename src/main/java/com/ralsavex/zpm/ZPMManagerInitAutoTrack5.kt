/*
 * Reports each rating change as a click on the RatingBar, including changes not made by the user,
 * since fromUser is ignored.
 */
package com.ralsavex.zpm

import android.widget.RatingBar
import com.ralsavex.autotrack.sdk.AutoTrackOnRatingBarChangeListener

class ZPMManagerInitAutoTrack5 : AutoTrackOnRatingBarChangeListener {
    override fun onRatingChanged(
        ratingBar: RatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        ZPMManager.handleViewClick(ratingBar)
    }
}
