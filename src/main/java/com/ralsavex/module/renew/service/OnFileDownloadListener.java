/*
 * Callback set for one package download: start, fractional progress, completion with the saved
 * file, and failure.
 */
package com.ralsavex.module.renew.service;

import java.io.File;

/**
 * 安装包下载回调。
 */
public interface OnFileDownloadListener {

    void onStart();

    /**
     * @param progress  进度 0~1
     * @param totalSize 总大小（字节），未知时为 -1
     */
    void onProgress(float progress, long totalSize);

    /**
     * @return true 下载完成后继续安装
     */
    boolean onCompleted(File file);

    void onError(Throwable e);
}
