/*
 * Unless its patch hook takes the call, run passes a null task and an anonymous IResult to
 * WorkerRunner.executeTask. The callback's onComplete offers the result to its own patch hook and
 * otherwise only null-checks the enclosing instance, so the result value itself is never read.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.util.interf.IResult;

import java.util.Objects;

@NBSInstrumented
public class NullTaskRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null task is handed over; the callback below only runs its null checks.
        WorkerRunner.executeTask(null, new IResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13804, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Referring to the enclosing instance twice has no effect beyond the null checks;
                // neither can fail here.
                Objects.requireNonNull(NullTaskRunnable.this);
                Objects.requireNonNull(NullTaskRunnable.this);
            }
        });
    }
}
