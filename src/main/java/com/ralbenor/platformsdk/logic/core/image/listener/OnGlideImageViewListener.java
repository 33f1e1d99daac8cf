/*
 * Result callback that delivers the loaded drawable on success or the exception on failure.
 */
package com.ralbenor.platformsdk.logic.core.image.listener;

import android.graphics.drawable.Drawable;

/**
 * 带占位图加载的结果回调
 */
public interface OnGlideImageViewListener {
    void onLoadingComplete(Drawable drawable);

    void onLoadingFailed(Exception e);
}
