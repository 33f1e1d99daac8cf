/*
 * Hands a GPUInterceptor to a GPUPreprocessor at run time through the static
 * GPUPreprocessor._lambda$setInterceptorBeforeWatermark$0, between preRunMethod and sufRunMethod
 * on the handler. The interceptor reference is captured once by create and is not copied.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.chain.GPUInterceptor;

@NBSInstrumented
public final class SetInterceptorBeforeWatermarkTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    /**
     * A null interceptor is accepted at create and passed through to the helper as is.
     */
    private final GPUInterceptor interceptor;

    private SetInterceptorBeforeWatermarkTask(GPUPreprocessor preprocessor, GPUInterceptor interceptor) {
        this.preprocessor = preprocessor;
        this.interceptor = interceptor;
    }

    public static Runnable create(GPUPreprocessor preprocessor, GPUInterceptor interceptor) {
        return new SetInterceptorBeforeWatermarkTask(preprocessor, interceptor);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        // Any exception from this call leaves run before sufRunMethod is called.
        GPUPreprocessor._lambda$setInterceptorBeforeWatermark$0(preprocessor, interceptor);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
