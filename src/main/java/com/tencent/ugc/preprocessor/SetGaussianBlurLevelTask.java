/*
 * Packs a GPUPreprocessor and a blur level so the level is applied only when run is called,
 * through the static GPUPreprocessor._lambda$setGaussianBlurLevel$3, with the handler hooks before
 * and after whenever the handler is set.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetGaussianBlurLevelTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    private final float level;

    private SetGaussianBlurLevelTask(GPUPreprocessor preprocessor, float level) {
        this.preprocessor = preprocessor;
        this.level = level;
    }

    public static Runnable create(GPUPreprocessor preprocessor, float level) {
        return new SetGaussianBlurLevelTask(preprocessor, level);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        // create performs no null check on the preprocessor, so both stored arguments reach the
        // helper exactly as they were given.
        GPUPreprocessor._lambda$setGaussianBlurLevel$3(preprocessor, level);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
