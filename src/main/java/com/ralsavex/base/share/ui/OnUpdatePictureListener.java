package com.ralsavex.base.share.ui;

import androidx.annotation.NonNull;

/**
 * 图片更新状态监听
 */
public interface OnUpdatePictureListener {
    /**
     * 点击图片时的位置索引
     *
     * @param updateItemPosition index
     * @param self               自身对象
     * @param filePath           图片路径
     */
    void onPictureUpdated(int updateItemPosition, @NonNull ShareImageViewVo self, String filePath);

    /**
     * 图片选中
     *
     * @param image 图片对象
     */
    boolean onPictureSelected(@NonNull ShareImageViewVo image);

    /**
     * 图片取消选中
     *
     * @param image 图片对象
     */
    boolean onPictureDeselected(@NonNull ShareImageViewVo image);

}
