/*
 * Runs the inspector's pre and post hooks back to back with nothing in between. The inspector is
 * created with each instance, so both hooks run unless a caller sets the public field to null, in
 * which case run does nothing.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public class EmptyRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect inspector = new NBSRunnableInspect();

    @Override
    public void run() {
        // The inspector hooks bracket an empty body, so running this task has no effect beyond
        // them.
        NBSRunnableInspect preInspect = this.inspector;
        if(preInspect != null) {
            preInspect.preRunMethod();
        }

        // The post hook runs even though nothing happened between the two hooks.
        NBSRunnableInspect sufInspect = this.inspector;
        if(sufInspect != null) {
            sufInspect.sufRunMethod();
        }

    }
}
