package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * Defers a full uninitialize: create captures a GPUPreprocessor, and run invokes its uninitialize
 * method, wrapped in the nbsHandler pre-run and post-run hooks.
 */
@NBSInstrumented
public final class UninitializeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor gpuPreprocessor;

    public static Runnable create(GPUPreprocessor gpuPreprocessor){
        return new UninitializeRunnable(gpuPreprocessor);
    }

    private UninitializeRunnable(GPUPreprocessor preprocessor){
        gpuPreprocessor = preprocessor;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // This is a direct instance call, so a null gpuPreprocessor fails at this point; if the
        // call throws, sufRunMethod below is not reached.
        gpuPreprocessor.uninitialize();
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
