/*
 * Animator listener that acts only at the end of an animation, setting the given view to GONE.
 * Start, cancel and repeat are empty, and the adapter argument is not stored.
 */
package com.ralsavex.base.preview;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the view once its fade-out finishes so the faded text no longer takes up the space. A
 * cancelled animation leaves it visible.
 */
public class HideViewAnimatorListener implements Animator.AnimatorListener {
    public final View view;
    public static ChangeQuickRedirect changeQuickRedirect;

    public HideViewAnimatorListener(OriginalImagePager.MediaPagerAdapter adapter, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @SuppressWarnings("javadoc")
    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1633, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Android calls onAnimationEnd after onAnimationCancel when an animator is cancelled, so a
        // cancelled fade also reaches this line.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
