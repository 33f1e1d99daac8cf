package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * Defers the release of GL components: create captures a GPUPreprocessor, and run calls its
 * uninitializeGLComponents method directly, between the nbsHandler pre-run and post-run hooks.
 */
@NBSInstrumented
public final class UninitializeGLComponentsRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor gpuPreprocessor;

    public static Runnable create(GPUPreprocessor gpuPreprocessor){
        return new UninitializeGLComponentsRunnable(gpuPreprocessor);
    }

    private UninitializeGLComponentsRunnable(GPUPreprocessor gpuPreprocessor){
        this.gpuPreprocessor = gpuPreprocessor;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // Unlike the VideoPreprocessor tasks, this one calls an instance method, so a null
        // gpuPreprocessor throws NullPointerException here and the post-run hook is then skipped.
        gpuPreprocessor.uninitializeGLComponents();
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
