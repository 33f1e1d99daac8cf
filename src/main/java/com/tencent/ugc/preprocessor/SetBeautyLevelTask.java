/*
 * Carries a beauty level to a BeautyProcessor: create records the processor and the float, and run
 * calls the static BeautyProcessor._lambda$setBeautyLevel$0 with both, wrapped by the
 * NBSRunnableInspect hooks. No range check is made here, so any float, negative or NaN included,
 * is passed through unchanged.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetBeautyLevelTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final BeautyProcessor processor;
    /**
     * A primitive copy taken at create time; for example, create(p, 0.5f) makes every run pass
     * exactly 0.5f.
     */
    private final float level;

    private SetBeautyLevelTask(BeautyProcessor processor, float level) {
        this.processor = processor;
        this.level = level;
    }

    public static Runnable create(BeautyProcessor processor, float level) {
        return new SetBeautyLevelTask(processor, level);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        BeautyProcessor._lambda$setBeautyLevel$0(processor, level);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
