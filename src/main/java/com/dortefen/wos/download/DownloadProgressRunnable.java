/*
 * Turns one progress snapshot into listener callbacks. The constructor fixes percent, bytes read
 * and content length, so a task reports the values from the moment it was built even if it runs
 * later. run opens the inspect hooks, invokes an inner Runnable at once on the same thread, and
 * closes the hooks afterwards. The inner Runnable walks the shared listener list and calls
 * onProgress on each listener in list order.
 */
package com.dortefen.wos.download;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.wos.util.WSchedulers;

import java.util.List;

/**
 * Progress task built from a percent snapshot; run delivers to the listeners directly on the
 * current main-thread turn.
 */
@NBSInstrumented
public class DownloadProgressRunnable implements Runnable {
    /**
     * Whole percent, expected from 0 to 100; it is scaled to a fraction only at delivery.
     */
    public final long percent;
    public final long bytesRead;
    public final long contentLength;
    public final DownloadProgressListener progressListener;
    /**
     * Transient, so it is null after deserialization; every use is guarded by a null check.
     */
    public transient NBSRunnableInspect runnableInspect;

    public DownloadProgressRunnable(final DownloadProgressListener progressListener, final long percent, final long bytesRead, final long contentLength) {
        this.progressListener = progressListener;
        this.percent = percent;
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.runnableInspect = new NBSRunnableInspect();
    }

    @Override
    public void run() {
        if (runnableInspect != null) {
            runnableInspect.preRunMethod();
        }
        // The inner task is called directly with run(), not posted, so listeners are called on
        // whatever thread runs this task, before the outer sufRunMethod.
        new Runnable() {
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                // Any element of the raw list that is not a WSDownloadListener throws
                // ClassCastException here, and the listeners after it are not called.
                for (final WSDownloadListener listener : (List<WSDownloadListener>) progressListener.listeners) {
                    // Percent 0..100 becomes a 0..1 fraction, e.g. 37 becomes 0.37; keyed by cache
                    // key, not URL.
                    listener.onProgress(progressListener.cacheKey, bytesRead, contentLength, percent * 0.01f);
                }
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
            }
        }.run();
        if (runnableInspect != null) {
            runnableInspect.sufRunMethod();
        }
    }
}
