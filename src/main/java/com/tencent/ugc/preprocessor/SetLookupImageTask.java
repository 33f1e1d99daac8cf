/*
 * Queues a lookup Bitmap for a VideoPreprocessor: run calls the static
 * VideoPreprocessor._lambda$setLookupImage$7 with the preprocessor and the bitmap stored by
 * create, bracketed by the handler's hooks. The Bitmap is held by reference, so the helper
 * receives the very object the caller passed, including any changes made to it before run.
 */
package com.tencent.ugc.preprocessor;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetLookupImageTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final VideoPreprocessor preprocessor;
    private final Bitmap bitmap;

    private SetLookupImageTask(VideoPreprocessor preprocessor, Bitmap bitmap) {
        this.preprocessor = preprocessor;
        this.bitmap = bitmap;
    }

    public static Runnable create(VideoPreprocessor preprocessor, Bitmap bitmap) {
        return new SetLookupImageTask(preprocessor, bitmap);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        VideoPreprocessor._lambda$setLookupImage$7(preprocessor, bitmap);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
