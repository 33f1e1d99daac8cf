/*
 * Delays applying a GLConstants.GLScaleType and a boolean to a GPUPreprocessor; on run it calls
 * the static GPUPreprocessor._lambda$setGreenScreenParam$7 with the preprocessor, scale type and
 * flag, with the NBSRunnableInspect hooks on both sides whenever the handler field is non-null.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.base.GLConstants;

@NBSInstrumented
public final class SetGreenScreenParamTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    /**
     * Holds the GLScaleType value chosen at create; null is not rejected here and reaches the
     * helper unchanged.
     */
    private final GLConstants.GLScaleType scaleType;
    private final boolean enabled;

    private SetGreenScreenParamTask(GPUPreprocessor preprocessor, GLConstants.GLScaleType scaleType, boolean enabled) {
        this.preprocessor = preprocessor;
        this.scaleType = scaleType;
        this.enabled = enabled;
    }

    public static Runnable create(GPUPreprocessor preprocessor, GLConstants.GLScaleType scaleType, boolean enabled) {
        return new SetGreenScreenParamTask(preprocessor, scaleType, enabled);
    }

    @Override
    public final void run() {
        // The hook calls are optional: with a null handler they are skipped, while the helper call
        // still runs.
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        GPUPreprocessor._lambda$setGreenScreenParam$7(preprocessor, scaleType, enabled);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
