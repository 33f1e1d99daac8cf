/*
 * Undoes the lift for the animation that brings the middle view back. The shared isAnimaion flag
 * is raised at start and cleared at end. After that, the view's animation is cleared and its
 * bounds are moved down by getCenterOffset, reversing the upward relayout.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;

public class MiddleReturnAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CustomMiddleAndBottomContainer container;

    public MiddleReturnAnimationListener(CustomMiddleAndBottomContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Raised for the whole return animation, in the same way as during the lift.
        BaseDialogEntity.isAnimaion = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end handling runs only when PatchProxy.proxy does not report this call as supported.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11052, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            BaseDialogEntity.isAnimaion = false;
            if (container.middleView != null) {
                container.middleView.clearAnimation();
            }
            if (container.middleView != null) {
                // Read after clearAnimation, so these are the raised bounds set by the lift
                // relayout.
                int left = container.middleView.getLeft();
                int top = container.middleView.getTop();
                // Mirror of the lift relayout, moving the bounds back down by the recomputed
                // offset.
                container.middleView.layout(left, top + CustomMiddleAndBottomContainer.getCenterOffset(container), container.middleView.getRight(), container.middleView.getBottom() + CustomMiddleAndBottomContainer.getCenterOffset(container));
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
