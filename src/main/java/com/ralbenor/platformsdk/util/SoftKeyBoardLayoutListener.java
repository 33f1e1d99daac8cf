/*
 * ViewTreeObserver global layout listener; onGlobalLayout runs each time the view tree it is added
 * to finishes a layout pass.
 */
package com.ralbenor.platformsdk.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Every layout pass throws a NullPointerException, and the Rect it creates is never used.
 */
public class SoftKeyBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        new Rect();
        throw null;
    }
}
