/*
 * Forwards a plain view click to ZPMManager.handleViewClick, making the report between
 * NBSActionInstrumentation's click enter and exit calls, which stay paired around it.
 */
package com.ralsavex.zpm

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackOnClickListener

@NBSInstrumented
class ZPMManagerInitAutoTrack1 : AutoTrackOnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        ZPMManager.handleViewClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
