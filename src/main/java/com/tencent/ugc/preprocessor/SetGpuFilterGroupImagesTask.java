/*
 * Captures two Bitmaps and three floats for a GPUPreprocessor and, on run, passes them to the
 * static GPUPreprocessor._lambda$setFilterGroupImages$5 in the order image1, image2, weight1,
 * weight2, weight3, inside the instrumentation hooks. Only the Bitmap references are stored, so
 * the images stay shared with the caller until run uses them.
 */
package com.tencent.ugc.preprocessor;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetGpuFilterGroupImagesTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final GPUPreprocessor preprocessor;
    private final Bitmap image1;
    private final Bitmap image2;
    private final float weight1;
    private final float weight2;
    private final float weight3;

    /**
     * Parameter order here is both images first, then the weights; SetVideoFilterGroupImagesTask
     * interleaves weights and images, so arguments can't be moved positionally between the two
     * factories.
     */
    private SetGpuFilterGroupImagesTask(GPUPreprocessor preprocessor, Bitmap image1, Bitmap image2, float weight1, float weight2, float weight3) {
        this.preprocessor = preprocessor;
        this.image1 = image1;
        this.image2 = image2;
        this.weight1 = weight1;
        this.weight2 = weight2;
        this.weight3 = weight3;
    }

    public static Runnable create(GPUPreprocessor preprocessor, Bitmap image1, Bitmap image2, float weight1, float weight2, float weight3) {
        return new SetGpuFilterGroupImagesTask(preprocessor, image1, image2, weight1, weight2, weight3);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        GPUPreprocessor._lambda$setFilterGroupImages$5(preprocessor, image1, image2, weight1, weight2, weight3);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
