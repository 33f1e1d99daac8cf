/*
 * Holds an OnDateDialogListener set through setOnDateDialogListener. The listener interface
 * declares no methods, and nothing here calls it.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DateDialog {
    public OnDateDialogListener listener;

    public DateDialog() {
        this.getClass().getSimpleName();
    }

    public void setOnDateDialogListener(OnDateDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDateDialogListener {
    }
}
