/*
 * Completes the bottom view's slide-in for a CustomMiddleAndBottomContainer. When the animation
 * ends, it removes the animation from the view and records that the bottom panel is showing.
 * BottomToggleClickListener reads that flag to choose between collapsing and expanding.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BottomSlideInAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Given once at construction; the listener writes bottomShown on this container.
     */
    public final CustomMiddleAndBottomContainer container;

    public BottomSlideInAnimationListener(CustomMiddleAndBottomContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11051, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            // bottomView can already be null here, because ExitMaskAnimationListener releases it
            // during teardown.
            if (container.bottomView != null) {
                // Clearing the animation ends fill-after, so the view keeps its final on-screen
                // position through layout.
                container.bottomView.clearAnimation();
            }
            // Marked expanded only once the slide-in finishes, so a toggle during it still expands
            // rather than collapses.
            container.bottomShown = true;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
