/*
 * Contract between the big image view and a download backend. loadImage starts a fetch tagged with
 * a caller-chosen id and reports progress and results through Callback; cancel takes the same id.
 */
package com.ralsavex.uilib.image.originalimageview.bigimageviewer.loader;

import android.net.Uri;

import java.io.File;

/**
 * 把图片地址下载成本地文件，供大图控件分块显示
 */
public interface ImageLoader {

    /**
     * @param requestId 请求标识，取消时使用
     */
    void loadImage(int requestId, Uri uri, Callback callback);

    void cancel(int requestId);

    /**
     * 原图加载回调，在主线程回调
     */
    interface Callback {
        void onCacheHit(File image);

        void onCacheMiss(File image);

        void onStart();

        void onProgress(int progress);

        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);
    }

    /**
     * 缩略图加载回调
     */
    interface ThumbCallback {
        /**
         * Reports thumbnail loads only, and its success passes no file.
         */
        void onProgress(int progress);

        void onSuccess();

        void onFail(Throwable error);
    }
}
