/*
 * Callback that hands a caller the drawable once loading and any processing have finished.
 */
package com.ralbenor.platformsdk.logic.core.image.listener;

import android.graphics.drawable.Drawable;

/**
 * 取得加载（并处理）后的图片，例如用模糊图做背景
 */
public interface IGetDrawableListener {
    void getDrawable(Drawable drawable);
}
