package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.view.ViewTreeObserver;

import java.util.Objects;

public class BasePopup$3 implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        Objects.requireNonNull(null);
        throw null;
    }
}
