/*
 * Defers setting a watermark list on a GPUPreprocessor: create stores the list reference, and run
 * passes the preprocessor and the list to the static GPUPreprocessor._lambda$setWatermarkList$2
 * inside the instrumentation hooks.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.List;

@NBSInstrumented
public final class SetWatermarkListTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    /**
     * A raw List held by reference, not copied, so elements the caller adds or removes before run
     * are what the helper gets; an empty or null list is not checked here.
     */
    private final List list;

    private SetWatermarkListTask(GPUPreprocessor preprocessor, List list) {
        this.preprocessor = preprocessor;
        this.list = list;
    }

    public static Runnable create(GPUPreprocessor preprocessor, List list) {
        return new SetWatermarkListTask(preprocessor, list);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        GPUPreprocessor._lambda$setWatermarkList$2(preprocessor, list);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
