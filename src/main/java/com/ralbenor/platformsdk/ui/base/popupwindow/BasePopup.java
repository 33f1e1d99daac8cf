/*
 * Abstract base for popups, parameterized by its own subclass type. It holds a width and height
 * that both start as WRAP_CONTENT, and its onDismiss does nothing.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    public int width=ViewGroup.LayoutParams.WRAP_CONTENT;//宽
    public int height=ViewGroup.LayoutParams.WRAP_CONTENT;//高
    public interface        OnRealWHAlreadyListener {

    }

    @Override
    public void onDismiss() {

    }
}
