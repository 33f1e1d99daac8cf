/*
 * Runnable whose whole run body is gated by the Robust patch proxy, so its behaviour depends on
 * whether an installed patch supports the call.
 */
package com.ralsavex.uilib.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BannedTipRunnable implements Runnable {
    /**
     * Static hook read by PatchProxy; it stays null when no patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        // When the patch proxy does not handle the call, the body throws a NullPointerException.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10492, new Class[0], Void.TYPE).isSupported) {
            throw null;
        }
    }
}
