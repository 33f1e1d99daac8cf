/*
 * Settings for a centered confirmation dialog built on CollectDialog. The getters return CENTER
 * gravity, the AnimInToOut animation, a transparent background, and 0 for width, height and both
 * offsets. setContentView only stores the view in contentView and does not call the superclass.
 * IBaseDialogView.isDismissible returns false for instances of this class.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.R;

public class ConfirmDialog extends CollectDialog {
    public View contentView;

    /**
     * The same value is returned by getWidth, getHeight, getOffsetX and getOffsetY.
     */
    public static final int defaultValue = 0;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return defaultValue;
    }

    @Override
    public int getOffsetX() {
        return defaultValue;
    }

    @Override
    public int getHeight() {
        return defaultValue;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    @Override
    public int getOffsetY() {
        return defaultValue;
    }

    @Override
    public int getBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public interface ICallback {
    }
}
