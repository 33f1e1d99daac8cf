/*
 * Receives per-frame updates from the marquee's ValueAnimator. The static changeQuickRedirect hook
 * lets PatchProxy hand each update to a loaded patch; otherwise the animator's current Float value
 * is read.
 */
package com.ralsavex.uilib.marquee;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollMarqueeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static hook that PatchProxy consults on every frame update to find a patch for this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A patched update returns before the animated value is read; that value is unboxed from
        // Float.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12094, new Class[]{ValueAnimator.class},
                void.class).isSupported) {
            return;
        }

        ((Float) animation.getAnimatedValue()).floatValue();
        throw null;
    }
}
