/*
 * Defers the registration of a VideoPreprocessorListener: create captures the preprocessor, an
 * index, ConvertParams, a pixel buffer type, a pixel format type, an enabled flag and the
 * listener, and run passes all seven in that order to
 * VideoPreprocessor._lambda$registerVideoProcessedListener$2. The call sits between the nbsHandler
 * pre-run and post-run hooks, and each hook is skipped when the handler is null.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.base.GLConstants;
import com.tencent.ugc.videobase.videobase.ConvertParams;

@NBSInstrumented
public final class RegisterVideoProcessedListenerRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    private final int index;
    private final ConvertParams params;
    private final GLConstants.PixelBufferType bufferType;
    private final GLConstants.PixelFormatType formatType;
    private final boolean enabled;
    private final VideoPreprocessorListener listener;

    /**
     * The factory returns the plain Runnable type, so a caller can only run the task. Every
     * argument is stored unchanged, with no null or range check on index, params or listener in
     * this class.
     */
    public static Runnable create(VideoPreprocessor preprocessor, int index, ConvertParams params, GLConstants.PixelBufferType bufferType, GLConstants.PixelFormatType formatType, boolean enabled, VideoPreprocessorListener listener){
        return new RegisterVideoProcessedListenerRunnable( preprocessor, index, params, bufferType, formatType, enabled, listener);
    }

    private RegisterVideoProcessedListenerRunnable(VideoPreprocessor preprocessor, int index, ConvertParams params, GLConstants.PixelBufferType bufferType, GLConstants.PixelFormatType formatType, boolean enabled, VideoPreprocessorListener listener){
        this.preprocessor = preprocessor;
        this.index = index;
        this.params = params;
        this.bufferType = bufferType;
        this.formatType = formatType;
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The field is copied to a local once, so the null check and the hook call use the same
        // handler even if nbsHandler is reassigned in between.
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // If this call throws, the post-run hook below is never reached, because there is no
        // try/finally around it.
        VideoPreprocessor._lambda$registerVideoProcessedListener$2(preprocessor, index, params, bufferType, formatType, enabled, listener);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
