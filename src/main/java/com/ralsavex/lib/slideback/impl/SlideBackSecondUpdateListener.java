/*
 * Frame listener for a ValueAnimator. onAnimationUpdate first offers each frame to PatchProxy.
 */
package com.ralsavex.lib.slideback.impl;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

/**
 * Second frame callback. It is guarded the same way, so an applied patch handles each update.
 */
public class SlideBackSecondUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Object and Class arrays are built on every frame, even when no patch is loaded.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2588, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }
}
