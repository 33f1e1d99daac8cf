/*
 * Reports an AdapterView item click by passing the clicked item view to
 * ZPMManager.handleViewClick, between NBSActionInstrumentation's item-click enter and exit calls,
 * which also receive the position and this listener.
 */
package com.ralsavex.zpm

import android.view.View
import android.widget.AdapterView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackOnItemClickListener

@NBSInstrumented
class ZPMManagerInitAutoTrack9 : AutoTrackOnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this)
        ZPMManager.handleViewClick(view)
        NBSActionInstrumentation.onItemClickExit()
    }
}
