/*
 * Fresco controller listener that, on the final image, passes two Robust redirect checks and then
 * gives an animated drawable a fresh animation listener. Every check reads the one static
 * changeQuickRedirect, so a single assignment affects all instances and the nested listener alike.
 */
package com.ralsavex.uilib.tablayout;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Once the final image is set, this stores a new BaseAnimationListener on animated drawables.
 */
public class HomePagerTabControllerListener extends BaseControllerListener {

    /**
     * Public and static, so it is shared by every instance and can be assigned from outside the
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onFinalImageSet(String id, Object object, Animatable animatable) {
        // If the redirect handles the call for this signature, nothing else runs.
        if (PatchProxy.proxy(new Object[]{id, object, animatable}, this, changeQuickRedirect, false, 12692, new Class[]{String.class, Object.class, Animatable.class}, void.class).isSupported) {
            return;
        }
        // A second redirect check, keyed to the ImageInfo signature. Only when it does not take
        // the call is the drawable touched.
        if (!PatchProxy.proxy(new Object[]{id, object, animatable}, this, changeQuickRedirect, false, 12691, new Class[]{String.class, ImageInfo.class, Animatable.class}, void.class).isSupported) {
            // Non-animated images and a null animatable skip the listener entirely.
            if (animatable instanceof AnimatedDrawable2) {
                ((AnimatedDrawable2) animatable).setAnimationListener(new BaseAnimationListener() {
                    // A new listener object is made each time a final image arrives.
                    @Override
                    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                        // Here this is the anonymous animation listener, not the outer object, yet
                        // the redirect it checks is still the outer class's static field.
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 12693, new Class[]{AnimatedDrawable2.class}, void.class).isSupported) {
                            return;
                        }
                        throw null;
                    }
                });
            }
        }
    }
}
