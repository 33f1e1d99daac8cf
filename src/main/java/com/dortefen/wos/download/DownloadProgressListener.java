/*
 * Holds the download manager, listener list and cache key that progress tasks share;
 * DownloadProgressRunnable reads listeners and cacheKey from it. The list is raw, and its elements
 * are cast to WSDownloadListener only when progress is delivered.
 */
package com.dortefen.wos.download;

import java.util.List;

/**
 * Carries the manager, listeners and cache key so progress posts can reach them.
 */
public class DownloadProgressListener implements ProgressListener {
    public final WSDownloadManager downloadManager;
    public final List listeners;
    public final String cacheKey;

    public DownloadProgressListener(final WSDownloadManager downloadManager, final List listeners, final String cacheKey) {
        this.downloadManager = downloadManager;
        this.listeners = listeners;
        this.cacheKey = cacheKey;
    }
}
