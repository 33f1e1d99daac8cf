/*
 * Reports the newly selected AdapterView item view through ZPMManager.handleViewClick, inside
 * NBSActionInstrumentation's item-selected enter and exit calls; position and id go only to the
 * instrumentation.
 */
package com.ralsavex.zpm

import android.view.View
import android.widget.AdapterView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackOnItemSelectedListener

@NBSInstrumented
class ZPMManagerInitAutoTrack7 : AutoTrackOnItemSelectedListener() {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        NBSActionInstrumentation.onItemSelectedEnter(view, position, this)
        ZPMManager.handleViewClick(view)
        NBSActionInstrumentation.onItemSelectedExit()
    }
}
