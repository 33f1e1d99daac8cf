/*
 * Frame listener for a ValueAnimator; it differs from SlideBackSecondUpdateListener only in its
 * class and the index passed to PatchProxy.
 */
package com.ralsavex.lib.slideback.impl;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

/**
 * Animation frame callback. An applied patch handles each frame and returns before the rest of the
 * body.
 */
public class SlideBackUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Called once per animation frame, so a patched body also runs on every frame until the
        // animator ends.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2586, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }
}
