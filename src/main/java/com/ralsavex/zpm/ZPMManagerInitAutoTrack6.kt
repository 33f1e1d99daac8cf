/*
 * Reports a SeekBar interaction as a single click, at the moment the user stops dragging.
 */
package com.ralsavex.zpm

import android.widget.SeekBar
import com.ralsavex.autotrack.sdk.AutoTrackOnSeekBarChangeListener

class ZPMManagerInitAutoTrack6 : AutoTrackOnSeekBarChangeListener() {
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        ZPMManager.handleViewClick(seekBar)
    }
}
