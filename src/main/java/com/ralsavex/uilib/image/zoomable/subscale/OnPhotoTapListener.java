package com.ralsavex.uilib.image.zoomable.subscale;

import android.view.View;

/**
 * 点击落在图片上
 */
public interface OnPhotoTapListener {
    /**
     * @param view 被点击的 View
     * @param x    点击位置在图片宽度上的比例，0 到 1
     * @param y    点击位置在图片高度上的比例，0 到 1
     */
    void onPhotoTap(View view, float x, float y);
}
