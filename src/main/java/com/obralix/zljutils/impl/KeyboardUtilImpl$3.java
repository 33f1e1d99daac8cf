package com.obralix.zljutils.impl;

import android.view.ViewTreeObserver;

/**
 * Layout listener; each callback throws NullPointerException.
 */
public class KeyboardUtilImpl$3 implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        throw new NullPointerException();
    }
}
