/*
 * Callbacks the manager posts on the main thread: start first, progress as bytes arrive, then a
 * result.
 */
package com.dortefen.wos.download;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public interface WSDownloadListener {

    @UiThread
    void start();

    @UiThread
    void onProgress(String url, long bytesDone, long contentLength, float percent);

    @UiThread
    void onResult(@NonNull WSDownloadResult result);
}
