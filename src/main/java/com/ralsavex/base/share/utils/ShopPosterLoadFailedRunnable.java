/*
 * Displays the poster generation failure string in an application-level Crouton.
 * ShopPosterBitmapNullRunnable and ShopPosterEmptyBytesRunnable use Style.INFO, but this one uses
 * Style.NOTICE. The NBS hooks fire only when runnableInspect is set.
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
 * Runnable that shows the poster generation failure message. The NBS pre and post hooks wrap the
 * run on both paths.
 */
@NBSInstrumented
public class ShopPosterLoadFailedRunnable implements Runnable {
    /**
     * Shared by all instances of this runnable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Transient and null-checked. If it is null, the run shows the message with no hooks.
     */
    public transient NBSRunnableInspect runnableInspect;

    @Override
    public void run() {
        // Fires before the patch check, so the pre hook and the post hook pair up on both
        // branches.
        if (this.runnableInspect != null) {
            this.runnableInspect.preRunMethod();
        }
        // If a patch handles the run, only the post hook fires and no message is shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2393, new Class[0], Void.TYPE).isSupported) {
            if (this.runnableInspect != null) {
                this.runnableInspect.sufRunMethod();
            }
        } else {
            // The text comes from string resources, so it follows the device locale, and it is
            // shown with Style.NOTICE.
            Crouton.makeApplicationText(UtilGetter.resources().getStringById(R.string.zz_generate_share_poster_fail), Style.NOTICE).display();
            if (this.runnableInspect != null) {
                this.runnableInspect.sufRunMethod();
            }
        }
    }
}
