/*
 * Toggles a performance mode on a BeautyProcessor when run: the stored processor and boolean go to
 * the static BeautyProcessor._lambda$setPerformanceMode$3, with the NBSRunnableInspect hooks
 * before and after.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetPerformanceModeTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final BeautyProcessor processor;
    /**
     * Fixed at create; for example, create(p, true) passes true on every call to run, repeated
     * runs included, so switching the mode off needs a separate task.
     */
    private final boolean enabled;

    private SetPerformanceModeTask(BeautyProcessor processor, boolean enabled) {
        this.processor = processor;
        this.enabled = enabled;
    }

    public static Runnable create(BeautyProcessor processor, boolean enabled) {
        return new SetPerformanceModeTask(processor, enabled);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        BeautyProcessor._lambda$setPerformanceMode$3(processor, enabled);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
