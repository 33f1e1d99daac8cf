/*
 * Supplies default layout settings for a dialog, each of which implementers can override:
 * wrap-content size, zero offsets, the AnimPopup animation, a transparent background and centered
 * gravity. isDismissible returns true except for ConfirmDialog instances.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.view.Gravity;

import com.ralbenor.platformsdk.R;

public interface IBaseDialogView {
    default int getWidth() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    default int getHeight() {
        return -2;
    }

    /**
     * @return x轴偏移量
     */
    default int getOffsetX() {
        return 0;
    }

    /**
     * @return y轴偏移量
     */
    default int getOffsetY() {
        return 0;
    }

    default int getAnimStyle() {
        return R.style.AnimPopup;
    }

    /**
     * 背景颜色资源，默认透明
     */
    default int getBackgroundRes() {
        return R.color.transparent;
    }

    /**
     * 重力方向，默认居中
     *
     * @return {@link Gravity}
     */
    default int getGravity() {
        return Gravity.CENTER;
    }

    default boolean isDismissible() {
        // The check uses the runtime type, so subclasses of ConfirmDialog are also reported as not
        // dismissible unless they override this method.
        if (this instanceof ConfirmDialog) {
            return false;
        }
        return true;
    }
}
