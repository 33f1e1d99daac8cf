/*
 * Click listener for a ConfirmDialog button that wraps each click in the performance agent's enter
 * and exit calls. Inside that wrapper it reports the click to auto-tracking and checks that a
 * dialog is assigned.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Objects;

@NBSInstrumented
public class ConfirmDialogClickListener implements View.OnClickListener {

    /**
     * Must be assigned before any click, because onClick throws NullPointerException while it is
     * null.
     */
    public ConfirmDialog dialog;

    @Override
    public void onClick(View v) {
        // The enter and exit calls must stay paired so the instrumentation timing balances.
        NBSActionInstrumentation.onClickEventEnter(v);
        // The tracking report runs inside the timing bracket, so its cost is counted in the
        // measured click.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        Objects.requireNonNull(dialog);
        Objects.requireNonNull(dialog);
        NBSActionInstrumentation.onClickEventExit();
    }
}
