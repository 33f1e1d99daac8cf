/*
 * Packs a watermark Bitmap with its x and y offsets and scale for a GPUPreprocessor; run forwards
 * the preprocessor, bitmap, offsetX, offsetY and scale, in that order, to the static
 * GPUPreprocessor._lambda$setWatermark$1, with preRunMethod before and sufRunMethod after when the
 * handler is non-null.
 */
package com.tencent.ugc.preprocessor;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetWatermarkTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    private final Bitmap bitmap;
    private final float offsetX;
    private final float offsetY;
    private final float scale;

    /**
     * The floats are stored unvalidated; create(p, b, 0.1f, 0.2f, 0.3f) yields a run that calls
     * the helper with 0.1f, 0.2f, 0.3f in the same positions, and a caller that swaps the two
     * offsets is not caught, since both are plain floats.
     */
    private SetWatermarkTask(GPUPreprocessor preprocessor, Bitmap bitmap, float offsetX, float offsetY, float scale) {
        this.preprocessor = preprocessor;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    public static Runnable create(GPUPreprocessor preprocessor, Bitmap bitmap, float offsetX, float offsetY, float scale) {
        return new SetWatermarkTask(preprocessor, bitmap, offsetX, offsetY, scale);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        GPUPreprocessor._lambda$setWatermark$1(preprocessor, bitmap, offsetX, offsetY, scale);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
