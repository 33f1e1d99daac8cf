/*
 * Reports every checked-state change of a CompoundButton as a click, whether it became checked or
 * unchecked.
 */
package com.ralsavex.zpm

import android.widget.CompoundButton
import com.ralsavex.autotrack.sdk.AutoTrackOnCheckedChangeListener

class ZPMManagerInitAutoTrack4 : AutoTrackOnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ZPMManager.handleViewClick(buttonView)
    }
}
