/*
 * Defers a green-screen file setting on a GPUPreprocessor: create keeps the path string and the
 * boolean, and run hands the preprocessor, path and flag to the static
 * GPUPreprocessor._lambda$setGreenScreenFile$6, framed by preRunMethod and sufRunMethod. The path
 * is stored as given, with no null or empty check.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetGreenScreenFileTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    private final String path;
    /**
     * Passed as is; create(p, path, false) still yields a task that calls the helper, with enabled
     * set to false.
     */
    private final boolean enabled;

    private SetGreenScreenFileTask(GPUPreprocessor preprocessor, String path, boolean enabled) {
        this.preprocessor = preprocessor;
        this.path = path;
        this.enabled = enabled;
    }

    public static Runnable create(GPUPreprocessor preprocessor, String path, boolean enabled) {
        return new SetGreenScreenFileTask(preprocessor, path, enabled);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        GPUPreprocessor._lambda$setGreenScreenFile$6(preprocessor, path, enabled);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
