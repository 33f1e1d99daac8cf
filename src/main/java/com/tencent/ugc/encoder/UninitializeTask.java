/*
 * Queues teardown of a SoftwareEncoderWrapper: run calls the static
 * SoftwareEncoderWrapper._lambda$uninitialize$8 with the wrapper captured by create, with the
 * instrumentation hooks on either side.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class UninitializeTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final SoftwareEncoderWrapper wrapper;

    private UninitializeTask(SoftwareEncoderWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Runnable create(SoftwareEncoderWrapper wrapper) {
        return new UninitializeTask(wrapper);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        // An exception here propagates out of run and skips the sufRunMethod call that follows.
        SoftwareEncoderWrapper._lambda$uninitialize$8(wrapper);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
