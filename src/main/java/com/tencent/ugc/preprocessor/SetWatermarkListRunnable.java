package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.List;

/**
 * Defers replacing the watermark list: create captures a VideoPreprocessor and a List, and run
 * passes both to VideoPreprocessor._lambda$setWatermarkList$10 between the nbsHandler pre-run and
 * post-run hooks.
 */
@NBSInstrumented
public final class SetWatermarkListRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * A raw List, so no element type is checked at compile time. Only the reference is kept, so
     * anything added to or removed from the list before run executes is visible to the forwarded
     * call.
     */
    private final List watermarks;

    public static Runnable create(VideoPreprocessor preprocessor, List watermarks){
        return new SetWatermarkListRunnable(preprocessor, watermarks);
    }

    private SetWatermarkListRunnable(VideoPreprocessor preprocessor, List watermarks){
        this.preprocessor = preprocessor;
        this.watermarks = watermarks;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setWatermarkList$10(preprocessor, watermarks);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
