/*
 * Base DialogFragment that builds its Dialog from values the subclass supplies through
 * IBaseDialogView. It then relays the dialog's window-attach and key events back to overridable
 * methods on the fragment.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 平台对话框基类：窗口的宽高、偏移、重力、动画、背景与能否关闭取自 {@link IBaseDialogView}，
 * 窗口挂上与按键回调转给子类
 */
public abstract class BaseDialog<T> extends DialogFragment implements IBaseDialogView {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created; a later call
     * has no effect on a dialog already built.
     */
    private View contentView;

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * No-op hook that runs after the dialog's own onAttachedToWindow, once the window exists.
     */
    public void onAttachedToWindow() {
    }

    /**
     * 不可关闭的对话框吞掉返回键
     */
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes only the back key and only when isDismissible is false; every other key returns
        // false, so the dialog's default handling still runs.
        return keyCode == KeyEvent.KEYCODE_BACK && !isDismissible();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext()) {
            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                BaseDialog.this.onAttachedToWindow();
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // Short-circuit order matters: when the fragment consumes the key, super is
                // skipped, which stops a non-dismissible dialog from being cancelled by back.
                return BaseDialog.this.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
            }
        };
        if (contentView != null) {
            dialog.setContentView(contentView);
        }
        // Outside taps dismiss the dialog exactly when isDismissible is true, matching the
        // back-key rule above.
        dialog.setCanceledOnTouchOutside(isDismissible());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(getBackgroundRes());
            window.setWindowAnimations(getAnimStyle());
            // Gravity is set first because the x and y offsets in the layout params are measured
            // from the edges that gravity selects.
            window.setGravity(getGravity());
            // The attributes are edited in place and then passed back through setAttributes, so
            // the window applies the new size and offsets.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWidth();
            params.height = getHeight();
            params.x = getOffsetX();
            params.y = getOffsetY();
            window.setAttributes(params);
        }
        return dialog;
    }
}
