package com.ralsavex.uilib.image.zoomable.subscale;

/**
 * 图片缩放变化
 */
public interface OnScaleChangeListener {
    /**
     * @param scaleFactor 本次缩放的倍数
     * @param focusX      缩放中心
     * @param focusY      缩放中心
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
