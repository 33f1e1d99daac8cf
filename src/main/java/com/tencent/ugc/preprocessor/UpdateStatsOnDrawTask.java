/*
 * Defers a stats update on a BeautyProcessor: create records a String name and an int value, and
 * run passes the processor, name and value to the static
 * BeautyProcessor._lambda$updateStatsOnDraw$2, between preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class UpdateStatsOnDrawTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final BeautyProcessor processor;
    /**
     * The name and value are fixed at create, so each run passes the pair the task was built with;
     * a null name is not rejected here.
     */
    private final String name;
    private final int value;

    private UpdateStatsOnDrawTask(BeautyProcessor processor, String name, int value) {
        this.processor = processor;
        this.name = name;
        this.value = value;
    }

    public static Runnable create(BeautyProcessor processor, String name, int value) {
        return new UpdateStatsOnDrawTask(processor, name, value);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        BeautyProcessor._lambda$updateStatsOnDraw$2(processor, name, value);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
