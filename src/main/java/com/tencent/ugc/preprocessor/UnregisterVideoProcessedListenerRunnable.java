package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * Defers the removal of a VideoPreprocessorListener: create captures a VideoPreprocessor, an index
 * and the listener, and run passes all three to
 * VideoPreprocessor._lambda$unregisterVideoProcessedListener$3. The call sits between the
 * nbsHandler pre-run and post-run hooks.
 */
@NBSInstrumented
public final class UnregisterVideoProcessedListenerRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * The index is stored unchanged, with no range check here, so an unknown or negative index
     * reaches the forwarded call as is.
     */
    private final int index;
    private final VideoPreprocessorListener listener;

    public static Runnable create(VideoPreprocessor preprocessor, int index, VideoPreprocessorListener listener){
        return new UnregisterVideoProcessedListenerRunnable(preprocessor, index, listener);
    }

    private UnregisterVideoProcessedListenerRunnable(VideoPreprocessor preprocessor, int index, VideoPreprocessorListener listener){
        this.preprocessor = preprocessor;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // The index and listener should match the values used for registration, because this
        // runnable only passes them along and does no lookup of its own.
        VideoPreprocessor._lambda$unregisterVideoProcessedListener$3(preprocessor, index, listener);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
