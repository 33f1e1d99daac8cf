/*
 * Single process-wide holder of a floating view whose visibility the charge view toggles through
 * setVisible.
 */
package com.ralbenor.floatingball;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * <p/>
 * Feature: 悬浮窗实现
 */

public class FloatingViewNewManager implements IFloatingNewView {

    /**
     * Volatile together with the double check in getInstance, so every thread receives the one
     * instance once it is created.
     */
    public static volatile FloatingViewNewManager instance;

    public static FloatingViewNewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewNewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewNewManager();
                }
            }
        }
        return instance;
    }

    public FloatingMagnetView floatingView;

    public FloatingViewNewManager() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Placement at the bottom-start corner, 13 px from the start edge and 500 px above the
        // bottom.
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.setMargins(13, params.topMargin,
                params.rightMargin, 500);
    }

    public FloatingViewNewManager setVisible(boolean show) {
        // Does nothing while no view is held, and returns this for chaining.
        if (floatingView != null) {
            floatingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

}
