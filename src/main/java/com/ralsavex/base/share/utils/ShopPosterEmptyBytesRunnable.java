/*
 * When run, displays the shared poster generation failure string in an application-level Crouton
 * styled Style.INFO. Its body matches ShopPosterBitmapNullRunnable's; the classes differ only by
 * name and by the index passed to PatchProxy.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.base.R;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Runnable that shows the poster generation failure message with Style.INFO, wrapped by the NBS pre
 * and post hooks.
 */
@NBSInstrumented
public class ShopPosterEmptyBytesRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null-checked before each use. If it stays null, the runnable only shows the message.
     */
    public transient NBSRunnableInspect runnableInspect;

    @Override
    public void run() {
        // This hook runs before PatchProxy is asked, so it fires on both the patched and the local
        // path.
        if (this.runnableInspect != null) {
            this.runnableInspect.preRunMethod();
        }
        // A patched run skips the message but still fires the post hook, so the two hooks stay
        // paired.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2395, new Class[0], Void.TYPE).isSupported) {
            if (this.runnableInspect != null) {
                this.runnableInspect.sufRunMethod();
            }
        } else {
            Crouton.makeApplicationText(UtilGetter.resources().getStringById(R.string.zz_generate_share_poster_fail), Style.INFO).display();
            if (this.runnableInspect != null) {
                this.runnableInspect.sufRunMethod();
            }
        }
    }
}
