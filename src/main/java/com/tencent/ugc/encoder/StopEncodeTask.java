/*
 * Defers a stop request: create stores one UGCVideoEncodeController, and run passes it to the
 * static UGCVideoEncodeController._lambda$stop$1, calling the handler's preRunMethod before and
 * sufRunMethod after whenever the handler is non-null.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class StopEncodeTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final UGCVideoEncodeController controller;

    private StopEncodeTask(UGCVideoEncodeController controller) {
        this.controller = controller;
    }

    public static Runnable create(UGCVideoEncodeController controller) {
        return new StopEncodeTask(controller);
    }

    @Override
    public final void run() {
        // The field is public and not final, so it may be null; a null handler skips only the
        // hooks, never the stop call.
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        UGCVideoEncodeController._lambda$stop$1(controller);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
