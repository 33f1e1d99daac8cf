/*
 * Runnable that injects a synthetic back key press through Instrumentation, unless a robust
 * PatchProxy reports the call supported and the patch takes over. A SecurityException from the
 * injection is caught and printed, so that exception does not escape run.
 */
package com.ralsavex.zzkit.core.base;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BackKeyRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Instrumentation inst = new Instrumentation();
            // sendKeyDownUpSync blocks and is rejected on the main thread, so post this runnable
            // to a worker thread.
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
