/*
 * Wraps another task and, unless its patch hook takes the call, submits that task twice to
 * ThreadUtilImpl.executor between the inspector's pre and post hooks. run only queues the task and
 * does not wait, so both runs may happen later, concurrently or after the post hook, depending on
 * the executor.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public class PoolWarmUpRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Runnable task;
    public transient NBSRunnableInspect inspector;

    /**
     * task is stored unchecked, so a null task reaches execute, and the executor decides how to
     * handle it.
     */
    public PoolWarmUpRunnable(Runnable task) {
        this.task = task;
        this.inspector = new NBSRunnableInspect();
    }

    @Override
    public void run() {
        // The pre hook runs before the patch check, so both branches must end with the post hook
        // to keep them paired.
        NBSRunnableInspect preInspect = this.inspector;
        if(preInspect != null) {
            preInspect.preRunMethod();
        }

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13802, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInspect patchedInspect = this.inspector;
            if(patchedInspect != null) {
                patchedInspect.sufRunMethod();
            }
        } else {
            // The same task is queued twice, which starts worker threads in the pool.
            ThreadUtilImpl.executor.execute(this.task);
            ThreadUtilImpl.executor.execute(this.task);
            NBSRunnableInspect sufInspect = this.inspector;
            if(sufInspect != null) {
                sufInspect.sufRunMethod();
            }
        }
    }
}
