package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.chain.GPUInterceptor;

/**
 * Defers installing a GPUInterceptor before the watermark step: create captures a
 * VideoPreprocessor and the interceptor, and run passes both to
 * VideoPreprocessor._lambda$setInterceptorBeforeWatermark$13, between the nbsHandler pre-run and
 * post-run hooks.
 */
@NBSInstrumented
public final class SetInterceptorBeforeWatermarkRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * Only the reference is held, so the forwarded call receives the very interceptor object the
     * caller supplied.
     */
    private final GPUInterceptor interceptor;

    public static Runnable create(VideoPreprocessor preprocessor, GPUInterceptor interceptor){
        return new SetInterceptorBeforeWatermarkRunnable(preprocessor, interceptor);
    }

    private SetInterceptorBeforeWatermarkRunnable(VideoPreprocessor preprocessor, GPUInterceptor interceptor){
        this.preprocessor = preprocessor;
        this.interceptor = interceptor;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // Whether a null interceptor clears a previous one or is rejected is decided inside this
        // call, since the runnable passes it through untouched.
        VideoPreprocessor._lambda$setInterceptorBeforeWatermark$13(preprocessor, interceptor);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
