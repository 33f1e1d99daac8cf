/*
 * Runs on behalf of ShopPosterImageLoadingListener, which it reaches through loadingListener. The
 * NBS pre hook fires first when runnableInspect is set, and then PatchProxy decides whether a
 * patch handles the run.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.Objects;

/**
 * Runnable that defers work to the enclosing image loading listener held in loadingListener.
 */
@NBSInstrumented
public class ShopPosterReadyRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect runnableInspect;
    /**
     * Must be assigned before run. The local path passes it to Objects.requireNonNull, which
     * throws NullPointerException when it is null.
     */
    public ShopPosterImageLoadingListener loadingListener;

    @Override
    public void run() {
        if (this.runnableInspect != null) {
            this.runnableInspect.preRunMethod();
        }
        // The local path runs only when no patch takes the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2394, new Class[0], Void.TYPE).isSupported) {
            Objects.requireNonNull(loadingListener);
            throw null;
        }
        // The post hook is reached only when a patch handled the run.
        if (this.runnableInspect != null) {
            this.runnableInspect.sufRunMethod();
        }
    }
}
