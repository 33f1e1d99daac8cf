package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * Defers a change of the home orientation: create captures a VideoPreprocessor and an int
 * orientation, and run forwards both to VideoPreprocessor._lambda$updateHomeOrientation$12,
 * wrapped in the nbsHandler pre-run and post-run hooks.
 */
@NBSInstrumented
public final class UpdateHomeOrientationRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    /**
     * An int stored exactly as given, with no validation of its range in this class.
     */
    private final int orientation;

    public static Runnable create(VideoPreprocessor preprocessor, int orientation){
        return new UpdateHomeOrientationRunnable(preprocessor, orientation);
    }

    private UpdateHomeOrientationRunnable(VideoPreprocessor preprocessor, int orientation){
        this.preprocessor = preprocessor;
        this.orientation = orientation;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        // The orientation takes effect only when some executor runs this task, not at the moment
        // create is called.
        VideoPreprocessor._lambda$updateHomeOrientation$12(preprocessor, orientation);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
