/*
 * Android Handler whose handleMessage first hands the message to PatchProxy.proxy with
 * changeQuickRedirect and returns at once when the result reports isSupported; otherwise it checks
 * msg.what itself.
 */
package com.ralsavex.base.page;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LoadingDialogBuilderHandler extends Handler {
    /**
     * Static, so one value is shared by every instance and passed on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 831, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only message 1 is handled; other what values are ignored.
        if (msg.what == 1) {
            throw null;
        }
    }
}
