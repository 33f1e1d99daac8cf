/*
 * Brackets its work with the inspector's pre and post hooks and offers run to one patch hook in
 * between. Unpatched, it only checks that parent is non-null before the post hook. The inspector
 * field has no initializer, so both hooks are skipped unless a caller sets it.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.Objects;

@NBSInstrumented
public class NullTaskResultRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect inspector;
    // The outer NullTaskRunnable of the anonymous IResult this runnable was posted from.
    public NullTaskRunnable parent;

    @Override
    public void run() {
        NBSRunnableInspect preInspect = this.inspector;
        if (preInspect != null) {
            preInspect.preRunMethod();
        }

        // When patched, only the post hook runs and the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13805, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInspect patchedInspect = this.inspector;
            if (patchedInspect != null) {
                patchedInspect.sufRunMethod();
            }

        } else {
            // Throws NullPointerException if the outer reference is null; otherwise nothing else
            // is done.
            Objects.requireNonNull(parent);
            NBSRunnableInspect sufInspect = this.inspector;
            if (sufInspect != null) {
                sufInspect.sufRunMethod();
            }

        }
    }
}
