/*
 * Listens for repeat events of the marquee animator. The static changeQuickRedirect hook lets
 * PatchProxy route onAnimationRepeat to a loaded patch; otherwise the adapter's own repeat
 * handling runs.
 */
package com.ralsavex.uilib.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollMarqueeRepeatListener extends AnimatorListenerAdapter {
    /**
     * Static hook that PatchProxy consults on each repeat callback to find a patch for this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationRepeat(Animator animation) {
        // A patch that handles the repeat returns early, so the superclass callback is bypassed.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12093, new Class[]{Animator.class},
                void.class).isSupported) {
            return;
        }
        super.onAnimationRepeat(animation);
        throw null;
    }
}
