package com.ralsavex.uilib.image.zoomable.subscale;

import android.view.View;

/**
 * 点击 View（图片内外都会回调）
 */
public interface OnViewTapListener {
    /**
     * @param x 点击位置的 View 坐标
     * @param y 点击位置的 View 坐标
     */
    void onViewTap(View view, float x, float y);
}
