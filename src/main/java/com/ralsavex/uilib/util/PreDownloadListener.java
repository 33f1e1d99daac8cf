/*
 * Request listener that forwards Fresco's request success and failure callbacks to an
 * OnPreDownloadListener, passing the request, id and prefetch flag unchanged; all other request
 * events keep the base class's empty behavior.
 */
package com.ralsavex.uilib.util;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 图片下载监听
 */
public class PreDownloadListener extends BaseRequestListener {

    /**
     * Must be non-null, since both callbacks call it without a check.
     */
    public final UIImageUtils.OnPreDownloadListener listener;

    public PreDownloadListener(UIImageUtils.OnPreDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        listener.onDownloadSuccess(request, requestId, isPrefetch);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        listener.onDownloadFailure(request, requestId, throwable, isPrefetch);
    }

}
