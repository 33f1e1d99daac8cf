/*
 * Two-outcome callback for an image load: the pixel size on success, or the exception on failure.
 */
package com.ralbenor.platformsdk.logic.core.image.listener;

/**
 * 图片加载结果：成功时给出图片的宽高，便于按比例调整 ImageView
 */
public interface IImageLoaderListener {
    void onLoadingComplete(int width, int height);

    void onLoadingFailed(Exception e);
}
