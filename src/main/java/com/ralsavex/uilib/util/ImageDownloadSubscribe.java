/*
 * Data subscriber for download requests that reacts only to progress updates and forwards each one
 * as a float to the stored listener; result, failure and cancellation are ignored.
 */
package com.ralsavex.uilib.util;

import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

public class ImageDownloadSubscribe implements DataSubscriber<Void> {

    public final UIImageUtils.OnPreDownloadListener listener;

    public ImageDownloadSubscribe(UIImageUtils.OnPreDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNewResult(DataSource<Void> dataSource) {

    }

    @Override
    public void onFailure(DataSource<Void> dataSource) {

    }

    @Override
    public void onCancellation(DataSource<Void> dataSource) {

    }

    /**
     * Requires the listener to be an OnPreDownloadListenerWithProgress and the source an
     * AbstractDataSource; otherwise the casts throw ClassCastException.
     */
    @Override
    public void onProgressUpdate(DataSource<Void> dataSource) {
        ((UIImageUtils.OnPreDownloadListenerWithProgress) listener).onProgress(((AbstractDataSource) dataSource).getProgress());
    }
}
