/*
 * Wraps one SoftwareEncoderWrapper in a Runnable whose run passes it to the static
 * SoftwareEncoderWrapper._lambda$signalEndOfStream$6, bracketed by the preRunMethod and
 * sufRunMethod hooks of an NBSRunnableInspect handler. Instances come only from create, so callers
 * hold a plain Runnable that can be queued and run later.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SignalEndOfStreamTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final SoftwareEncoderWrapper wrapper;

    private SignalEndOfStreamTask(SoftwareEncoderWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Runnable create(SoftwareEncoderWrapper wrapper) {
        return new SignalEndOfStreamTask(wrapper);
    }

    @Override
    public final void run() {
        // The handler is copied to a local first, so the null test and the hook call use the same
        // object.
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        SoftwareEncoderWrapper._lambda$signalEndOfStream$6(wrapper);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
