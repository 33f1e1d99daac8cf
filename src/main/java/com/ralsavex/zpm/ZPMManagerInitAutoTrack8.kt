/*
 * Passes null to handleViewClick, which returns at its null check, so a tab change yields no zpm
 * report; the tab id goes only to NBSActionInstrumentation's enter and exit calls.
 */
package com.ralsavex.zpm

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackOnTabChangeListener

@NBSInstrumented
class ZPMManagerInitAutoTrack8 : AutoTrackOnTabChangeListener {
    override fun onTabChanged(tabId: String?) {
        NBSActionInstrumentation.onTabChangedEnter(tabId)
        ZPMManager.handleViewClick(null)
        NBSActionInstrumentation.onTabChangedExit()
    }
}
