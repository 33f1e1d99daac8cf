/*
 * Handles the animation that lifts the container's middle view. While it runs, the shared static
 * BaseDialogEntity.isAnimaion flag is set. When it ends, the flag is cleared and the middle view's
 * laid-out bounds are moved up by CustomMiddleAndBottomContainer.getCenterOffset, so the view
 * stays raised once its animation transform is removed.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;

public class MiddleLiftAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when the animation ends, so its middleView may be null or replaced by then.
     */
    public final CustomMiddleAndBottomContainer container;

    public MiddleLiftAnimationListener(CustomMiddleAndBottomContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set on start so any code that reads the shared static flag sees an animation in
        // progress.
        BaseDialogEntity.isAnimaion = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end handling runs only when PatchProxy.proxy does not report this call as supported.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11050, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            // Releases the shared flag before relayout, so toggles are allowed again once the lift
            // ends.
            BaseDialogEntity.isAnimaion = false;
            if (container.middleView != null) {
                // Clearing drops the animation's drawn transform before the view's real bounds are
                // shifted up.
                container.middleView.clearAnimation();
                // The offset is recomputed here from the current height; if the height changed
                // during the animation, the view lands away from where the animation ended.
                container.middleView.layout(container.middleView.getLeft(), container.middleView.getTop() - CustomMiddleAndBottomContainer.getCenterOffset(container), container.middleView.getRight(), container.middleView.getBottom() - CustomMiddleAndBottomContainer.getCenterOffset(container));
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
