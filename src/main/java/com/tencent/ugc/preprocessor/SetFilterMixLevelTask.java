/*
 * Delivers a filter mix level to a GPUPreprocessor later: the factory stores the preprocessor and
 * the level, and run calls the static GPUPreprocessor._lambda$setFilterMixLevel$4 with them
 * between preRunMethod and sufRunMethod. Nothing here validates the level or the preprocessor
 * reference.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetFilterMixLevelTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    /**
     * As a final float the value is fixed once created, so sending a different level needs a new
     * task from create.
     */
    private final float level;

    private SetFilterMixLevelTask(GPUPreprocessor preprocessor, float level) {
        this.preprocessor = preprocessor;
        this.level = level;
    }

    public static Runnable create(GPUPreprocessor preprocessor, float level) {
        return new SetFilterMixLevelTask(preprocessor, level);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        GPUPreprocessor._lambda$setFilterMixLevel$4(preprocessor, level);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
