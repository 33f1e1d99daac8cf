/*
 * Defers a green-screen file setting: create captures a VideoPreprocessor, a path string and an
 * enabled flag, and run forwards all three to VideoPreprocessor._lambda$setGreenScreenFile$4
 * between the nbsHandler pre-run and post-run hooks.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetGreenScreenFileRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * The path is kept as passed, and this class does not check it at all, so any handling of a
     * null or missing file falls to the forwarded call.
     */
    private final String path;
    private final boolean enabled;

    public static Runnable create(VideoPreprocessor preprocessor, String path, boolean enabled){
        return new SetGreenScreenFileRunnable(preprocessor, path, enabled);
    }

    private SetGreenScreenFileRunnable(VideoPreprocessor preprocessor, String path, boolean enabled){
        this.preprocessor = preprocessor;
        this.path = path;
        this.enabled = enabled;
    }

    @Override
    public final void run(){
        // The hooks bracket exactly the one forwarded call, and a null handler skips a hook
        // without affecting that call.
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setGreenScreenFile$4(preprocessor, path, enabled);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
