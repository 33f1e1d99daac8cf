/*
 * Defers the processing of one frame: create captures a VideoPreprocessor, a PixelFrame and a
 * timestamp, and run later hands all three to VideoPreprocessor._lambda$processFrame$1, with the
 * call placed between the nbsHandler pre-run and post-run hooks.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.frame.PixelFrame;

@NBSInstrumented
public final class ProcessFrameRunnable implements Runnable{
    /**
     * Public and not final, so it can be replaced or set to null; run reads it again before each
     * hook and skips that hook when it is null, and transient keeps it out of Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * Only the reference is stored, so any change made to the frame before run executes is what
     * the forwarded call sees.
     */
    private final PixelFrame frame;
    private final long timestamp;

    public static Runnable create(VideoPreprocessor preprocessor, PixelFrame frame, long timestamp){
        return new ProcessFrameRunnable(preprocessor, frame, timestamp);
    }

    private ProcessFrameRunnable(VideoPreprocessor preprocessor, PixelFrame frame, long timestamp){
        this.preprocessor = preprocessor;
        this.frame = frame;
        this.timestamp = timestamp;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$processFrame$1(preprocessor, frame, timestamp);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
