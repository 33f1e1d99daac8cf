/*
 * Second click listener for a status view, the same in shape as StatusViewClickListener: the
 * clicked view goes to NBSActionInstrumentation first, then to AutoTrackClick.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class StatusViewSecondClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Both tracking calls run before the throw, so the click is still recorded.
        NBSActionInstrumentation.onClickEventEnter(v);
        // Reached only after onClickEventEnter returns, which keeps the tracker order fixed.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        throw null;
    }
}
