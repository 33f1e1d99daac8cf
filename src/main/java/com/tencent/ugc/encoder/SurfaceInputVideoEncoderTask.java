/*
 * Binds a SurfaceInputVideoEncoder into a Runnable; run forwards it to the static
 * SurfaceInputVideoEncoder._lambda$new$0, surrounded by the handler's pre- and post-run hooks.
 * SurfaceInputVideoEncoderTask2 has the same body and calls the same helper, so the two tasks
 * behave alike.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SurfaceInputVideoEncoderTask implements Runnable {
    /**
     * Being transient, this field is left out of Java serialization; it is public and not final,
     * so other code may replace it or set it to null.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final SurfaceInputVideoEncoder encoder;

    private SurfaceInputVideoEncoderTask(SurfaceInputVideoEncoder encoder) {
        this.encoder = encoder;
    }

    public static Runnable create(SurfaceInputVideoEncoder encoder) {
        return new SurfaceInputVideoEncoderTask(encoder);
    }

    @Override
    public final void run() {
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
