/*
 * Global layout listener for a popup, which the view tree calls each time a layout pass completes.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.view.ViewTreeObserver;

import java.util.Objects;

public class PopupGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        Objects.requireNonNull(null);
        throw null;
    }
}
