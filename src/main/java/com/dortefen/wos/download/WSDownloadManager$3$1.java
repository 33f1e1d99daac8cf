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
public class WSDownloadManager$3$1 implements Runnable {
    public final long val$percent;
    public final long val$bytesRead;
    public final long val$contentLength;
    public final WSDownloadManager$3 owner;
    public transient NBSRunnableInspect runnableInspect;

    public WSDownloadManager$3$1(final WSDownloadManager$3 owner, final long val$percent, final long val$bytesRead, final long val$contentLength) {
        this.owner = owner;
        this.val$percent = val$percent;
        this.val$bytesRead = val$bytesRead;
        this.val$contentLength = val$contentLength;
        this.runnableInspect = new NBSRunnableInspect();
    }

    @Override
    public void run() {
        if (runnableInspect != null) {
            runnableInspect.preRunMethod();
        }
        new Runnable() {
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                for (final WSDownloadListener listener : (List<WSDownloadListener>) owner.listeners) {
                    // Percent 0..100 becomes a 0..1 fraction, e.g. 37 becomes 0.37; keyed by cache
                    // key, not URL.
                    listener.onProgress(owner.cacheKey, val$bytesRead, val$contentLength, (float) val$percent * 0.01f);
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
