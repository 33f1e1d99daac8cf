/*
 * Global layout listener whose every callback throws NullPointerException.
 */
package com.obralix.zljutils.impl;

import android.view.ViewTreeObserver;

/**
 * Layout listener; each callback throws NullPointerException.
 */
public class SoftInputChangedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        throw new NullPointerException();
    }
}
