/*
 * Turns a SurfaceInputVideoEncoder into a deferred Runnable: create stores the encoder, and run
 * gives it to the static SurfaceInputVideoEncoder._lambda$new$0 between preRunMethod and
 * sufRunMethod. Its run body matches SurfaceInputVideoEncoderTask's line for line, including the
 * helper it calls.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SurfaceInputVideoEncoderTask2 implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final SurfaceInputVideoEncoder encoder;

    private SurfaceInputVideoEncoderTask2(SurfaceInputVideoEncoder encoder) {
        this.encoder = encoder;
    }

    public static Runnable create(SurfaceInputVideoEncoder encoder) {
        return new SurfaceInputVideoEncoderTask2(encoder);
    }

    @Override
    public final void run() {
        // Copying the field to a local first means the null test and the preRunMethod call use the
        // same object, even if the field changes in between.
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        SurfaceInputVideoEncoder._lambda$new$0(encoder);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
