/*
 * Reports the result of saving an image: cancelled, failed with a message, or saved at a path.
 */
package com.ralsavex.base.share;

/**
 *
 * @Desc: 保存图片到相册的回调
 */
public interface OnSaveImageToAlbumListener {
    void onCancel();

    void onError(String message);

    void onSuccess(String path);
}
