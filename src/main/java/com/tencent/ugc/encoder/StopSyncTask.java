/*
 * Holds a SoftwareEncoderWrapper and, when run, calls the static
 * SoftwareEncoderWrapper._lambda$stopSync$7 on it inside the instrumentation hooks; the private
 * constructor leaves create as the only way to build one.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class StopSyncTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final SoftwareEncoderWrapper wrapper;

    private StopSyncTask(SoftwareEncoderWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Runnable create(SoftwareEncoderWrapper wrapper) {
        return new StopSyncTask(wrapper);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        SoftwareEncoderWrapper._lambda$stopSync$7(wrapper);
        // The field is read again instead of reusing the earlier local, so a handler replaced
        // while the call ran is the one that receives sufRunMethod.
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
