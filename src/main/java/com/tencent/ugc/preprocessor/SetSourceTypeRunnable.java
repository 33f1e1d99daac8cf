package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * Defers a change of source type: create captures a VideoPreprocessor and a
 * VideoPreprocessor.SourceType, and run forwards them to
 * VideoPreprocessor._lambda$setSourceType$0, wrapped in the nbsHandler pre-run and post-run hooks.
 */
@NBSInstrumented
public final class SetSourceTypeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * A nested enum of VideoPreprocessor, stored as given and not checked for null here.
     */
    private final VideoPreprocessor.SourceType sourceType;

    public static Runnable create(VideoPreprocessor preprocessor, VideoPreprocessor.SourceType sourceType){
        return new SetSourceTypeRunnable(preprocessor, sourceType);
    }

    private SetSourceTypeRunnable(VideoPreprocessor preprocessor, VideoPreprocessor.SourceType sourceType) {
        this.preprocessor = preprocessor;
        this.sourceType = sourceType;
    }

    @Override
    public final void run() {
        // The pre-run hook fires before the source type is applied and the post-run hook after it,
        // each one only while nbsHandler is non-null.
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setSourceType$0(preprocessor, sourceType);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
