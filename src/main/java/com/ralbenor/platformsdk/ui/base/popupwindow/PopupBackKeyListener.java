/*
 * Key listener for a popup window's content view that singles out the back key and leaves every
 * other key code unhandled.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public class PopupBackKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the back key is handled; all other keys return false so they continue to propagate.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Objects.requireNonNull(null);
            throw null;
        }
        return false;
    }
}
