/*
 * Runnable that, unless its PatchProxy hook reports isSupported, calls
 * ZZCustomToastV2.showInternal with a null toast argument.
 */
package com.ralsavex.uilib.crouton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ShowCustomToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        // A patch that reports isSupported replaces the whole body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZZCustomToastV2.showInternal(null);
    }
}
