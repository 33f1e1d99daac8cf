/*
 * Listens to animator frames as an IZZAutoScrollListener; each update is first offered to
 * PatchProxy, which returns early when a patch handles it.
 */
package com.ralsavex.uilib.autoscroll;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * description: AutoScroll 滚动监听类.
 */
public class ZZBannerForeViewScrollListener implements IZZAutoScrollListener, ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10440, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a float-valued animator; the cast fails for other value types.
        Float offset = (Float) animation.getAnimatedValue();
        throw null;
    }

}
