package com.ralsavex.uilib.zzplaceholder;

import android.widget.Button;

/**
 * Adds a button hook on top of the state click callback.
 */
public interface PlaceHolderCallbackWithButton extends PlaceHolderCallback {
    /**
     * 占位图中按钮的操作
     *
     * @param button 按钮
     * @param state  状态
     */
    void onButtonAction(Button button, IPlaceHolderLayout.State state);
}
