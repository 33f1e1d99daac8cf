/*
 * Per-URL progress callback that reports bytes read against total bytes, together with completion
 * and error state.
 */
package com.ralbenor.platformsdk.logic.core.image.listener;

/**
 * 图片加载进度：isDone 为 true 时加载结束，exception 不为 null 表示失败
 */
public interface OnProgressListener {
    void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, Exception exception);
}
