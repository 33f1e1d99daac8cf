/*
 * Ties the static BaseDialogEntity.isAnimaion flag to one animation's lifetime: it is raised at
 * start, cleared at end, and repeats are ignored.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;

// 仅在动画进行期间标记 isAnimaion
public class AnimatingFlagAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationStart(Animation animation) {
        // Raises the shared flag that blocks toggles and exit while this animation plays.
        BaseDialogEntity.isAnimaion = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is shared rather than counted, so whichever animation ends first clears it for
        // every other one.
        BaseDialogEntity.isAnimaion = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
