package com.ralsavex.base.imagepreviewer.luxury;

/**
 * Package: com.ralsavex.base.imagepreviewer.luxury
 */
public interface OnFeedBackListener {
    //不合适确认事件
    void onFeedBackConfirm();

    //不合适取消事件
    void onFeedBackCancel();
}
