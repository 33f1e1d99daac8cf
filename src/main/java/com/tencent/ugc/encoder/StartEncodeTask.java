/*
 * Captures a UGCVideoEncodeController with the VideoEncodeParams and VideoEncoderDataListener it
 * should start with, and on run hands all three, in that order, to the static
 * UGCVideoEncodeController._lambda$start$0 between the handler's pre- and post-run hooks. The
 * references are fixed when create is called, and the objects behind them are not copied here.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class StartEncodeTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final UGCVideoEncodeController controller;
    private final VideoEncodeParams params;
    private final VideoEncoderDef.VideoEncoderDataListener listener;

    private StartEncodeTask(UGCVideoEncodeController controller, VideoEncodeParams params, VideoEncoderDef.VideoEncoderDataListener listener) {
        this.controller = controller;
        this.params = params;
        this.listener = listener;
    }

    public static Runnable create(UGCVideoEncodeController controller, VideoEncodeParams params, VideoEncoderDef.VideoEncoderDataListener listener) {
        return new StartEncodeTask(controller, params, listener);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        // If this call throws, sufRunMethod below is not reached, because no try/finally surrounds
        // it.
        UGCVideoEncodeController._lambda$start$0(controller, params, listener);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
