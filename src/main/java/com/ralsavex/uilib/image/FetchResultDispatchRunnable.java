/*
 * Carries one finished image load: the view, the request id, the URI string and the ImageInfo.
 * When run, it hands that load to each callback in the static SimpleDraweeMonitor.callbacks list.
 * The four values are fixed at construction, so every callback sees the same snapshot however late
 * the task runs.
 */
package com.ralsavex.uilib.image;

import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.buglyutil.impl.UtilExport;

/**
 * Runs on the main thread after a final image is set and passes the result to every registered
 * fetch callback.
 */
@NBSInstrumented
public class FetchResultDispatchRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZZSimpleDraweeView view;
    public final String     requestId;
    public final String     uriString;
    public final ImageInfo imageInfo;
    /**
     * Transient, so it stays out of serialized state; it is assigned by the instance initializer
     * before the constructor body runs.
     */
    public transient NBSRunnableInspect inspect;

    {
        inspect = new NBSRunnableInspect();
    }

    public FetchResultDispatchRunnable(ZZSimpleDraweeView view, String requestId, String uriString, ImageInfo imageInfo) {
        this.view = view;
        this.requestId = requestId;
        this.uriString = uriString;
        this.imageInfo = imageInfo;
    }

    public void run() {
        // The inspect hooks wrap the body on both sides, and the null checks keep run() working
        // when inspect is absent.
        if (this.inspect != null) {
            this.inspect.preRunMethod();
        }
        // Callbacks are dispatched only when PatchProxy.proxy does not report this call as
        // supported; the inspect hooks run either way.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11541, new Class[0], Void.TYPE).isSupported) {
            // Callbacks run one after another in list order, on whichever thread runs this task.
            for (SimpleDraweeMonitor.FetchResultCallback callback : SimpleDraweeMonitor.callbacks) {
                // Each callback is isolated: one that throws is reported and the rest still run.
                try {
                    callback.onFetchResult(this.view, this.requestId, this.uriString, this.imageInfo);
                } catch (Throwable throwable) {
                    UtilExport.ANDROID.postCatchException("imageInfoReport err", throwable);
                }
            }
        }
        if (this.inspect != null) {
            this.inspect.sufRunMethod();
        }
    }
}
