package com.tencent.ugc.preprocessor;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * Defers setting a single watermark: create captures a VideoPreprocessor, a Bitmap, x and y
 * positions and a scale, and run forwards all five in that order to
 * VideoPreprocessor._lambda$setWatermark$9. The call is wrapped in the nbsHandler pre-run and
 * post-run hooks, and each hook is skipped when the handler is null.
 */
@NBSInstrumented
public final class SetWatermarkRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    private final Bitmap bitmap;
    /**
     * positionX, positionY and scale are all floats, so swapping two of them at a call site still
     * compiles; the order must stay bitmap, x, y, scale everywhere.
     */
    private final float positionX;
    private final float positionY;
    private final float scale;

    public static Runnable create(VideoPreprocessor preprocessor, Bitmap bitmap, float positionX, float positionY, float scale){
        return new SetWatermarkRunnable(preprocessor, bitmap, positionX, positionY, scale);
    }

    private SetWatermarkRunnable(VideoPreprocessor preprocessor, Bitmap bitmap, float positionX, float positionY, float scale){
        this.preprocessor = preprocessor;
        // The Bitmap reference is stored without copying, so the bitmap has to stay usable until
        // run executes.
        this.bitmap = bitmap;
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
    }

    @Override
    public final void run(){
        NBSRunnableInspect preHandler = this.nbsHandler;
        if (preHandler != null) {
            preHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setWatermark$9(preprocessor, bitmap, positionX, positionY, scale);
        NBSRunnableInspect sufHandler = this.nbsHandler;
        if (sufHandler != null) {
            sufHandler.sufRunMethod();
        }
    }
}
