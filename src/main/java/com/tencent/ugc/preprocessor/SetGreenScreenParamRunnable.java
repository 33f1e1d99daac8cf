/*
 * Defers a green-screen parameter change: create captures a VideoPreprocessor, a
 * GLConstants.GLScaleType and an enabled flag, and run hands them, in that order, to
 * VideoPreprocessor._lambda$setGreenScreenParam$5. The call is wrapped in the nbsHandler pre-run
 * and post-run hooks, and each hook is skipped when the handler is null.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.base.GLConstants;

@NBSInstrumented
public final class SetGreenScreenParamRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * The scale type is an enum value stored unchanged, and it may be null because nothing here
     * checks it.
     */
    private final GLConstants.GLScaleType scaleType;
    private final boolean enabled;

    public static Runnable create(VideoPreprocessor preprocessor, GLConstants.GLScaleType scaleType, boolean enabled){
        return new SetGreenScreenParamRunnable(preprocessor, scaleType, enabled);
    }

    private SetGreenScreenParamRunnable(VideoPreprocessor preprocessor, GLConstants.GLScaleType scaleType, boolean enabled){
        this.preprocessor = preprocessor;
        this.scaleType = scaleType;
        this.enabled = enabled;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // The preprocessor is passed as an argument to a static method rather than used as a
        // receiver, so a null preprocessor is not rejected at this line.
        VideoPreprocessor._lambda$setGreenScreenParam$5(preprocessor, scaleType, enabled);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
