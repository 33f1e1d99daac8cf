/*
 * Animator listener whose only active callback is onAnimationEnd; start, cancel and repeat are
 * left empty.
 */
package com.ralsavex.lib.slideback.impl;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public class SlideBackEndListener implements Animator.AnimatorListener {
    /**
     * Shared by every instance, like the redirect in the other slide-back listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Fired once when the animation finishes. An applied patch takes over here and skips the rest
     * of the body.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2587, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }


    /**
     * A cancelled Animator still calls onAnimationEnd after this, so cancels take the end path
     * too.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
