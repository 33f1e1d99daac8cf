/*
 * Defers a change to the filter mix level: create captures a VideoPreprocessor and a float level,
 * and run forwards both to VideoPreprocessor._lambda$setFilterMixLevel$6 between the nbsHandler
 * pre-run and post-run hooks.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetFilterMixLevelRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * Stored exactly as given; this class does no clamping or range check, so any limit on the
     * level is applied by the forwarded call, if at all.
     */
    private final float level;

    public static Runnable create(VideoPreprocessor preprocessor, float level){
        return new SetFilterMixLevelRunnable(preprocessor, level);
    }

    private SetFilterMixLevelRunnable(VideoPreprocessor preprocessor, float level){
        this.preprocessor = preprocessor;
        this.level = level;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setFilterMixLevel$6(preprocessor, level);
        // Read again after the call rather than reusing preHandler, so a handler that was replaced
        // or cleared during the call decides whether the post-run hook fires.
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
