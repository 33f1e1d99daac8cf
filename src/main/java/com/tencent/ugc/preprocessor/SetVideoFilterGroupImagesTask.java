/*
 * Stores three weights and two Bitmaps for a VideoPreprocessor and on run passes them to the
 * static VideoPreprocessor._lambda$setFilterGroupImages$8 in the interleaved order weight1,
 * image1, weight2, image2, weight3, between the handler's pre- and post-run hooks. The Bitmaps are
 * kept by reference, not copied.
 */
package com.tencent.ugc.preprocessor;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetVideoFilterGroupImagesTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    private final float weight1;
    private final Bitmap image1;
    private final float weight2;
    private final Bitmap image2;
    private final float weight3;

    /**
     * Unlike SetGpuFilterGroupImagesTask, which takes both images before the weights, this
     * signature alternates float and Bitmap, so callers moving between the two must reorder their
     * arguments.
     */
    private SetVideoFilterGroupImagesTask(VideoPreprocessor preprocessor, float weight1, Bitmap image1, float weight2, Bitmap image2, float weight3) {
        this.preprocessor = preprocessor;
        this.weight1 = weight1;
        this.image1 = image1;
        this.weight2 = weight2;
        this.image2 = image2;
        this.weight3 = weight3;
    }

    public static Runnable create(VideoPreprocessor preprocessor, float weight1, Bitmap image1, float weight2, Bitmap image2, float weight3) {
        return new SetVideoFilterGroupImagesTask(preprocessor, weight1, image1, weight2, image2, weight3);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setFilterGroupImages$8(preprocessor, weight1, image1, weight2, image2, weight3);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
