/*
 * Fresco controller listener tied to one DragView. When the final image arrives, it resizes that
 * DragView's backgroundImage to a fixed height that keeps the image's aspect ratio, then asks for
 * a new layout. Intermediate images only call the onImageReady hook, and intermediate failures are
 * ignored. Each overridden method first offers the call to PatchProxy and returns at once if it is
 * reported as handled.
 */
package com.ralsavex.base.planet;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * Image load listener that resizes the background image to the loaded picture.
 */
public class BackgroundImageControllerListener extends BaseControllerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owner of the backgroundImage whose layout params are changed; it is set once in the
     * constructor and never replaced.
     */
    public final DragView dragView;


    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1166, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageInfo info = (ImageInfo)imageInfo;
        onImageReady();
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 1167, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fresco passes the image info as Object, so it is cast here; a null value passes the cast
        // and is then stopped by the size check.
        adjustImageSize(id, (ImageInfo)imageInfo, animatable);
    }

    private void adjustImageSize(String id, ImageInfo imageInfo, Animatable animatable) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 1165, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing size or a zero size is skipped, which also avoids dividing by zero below.
        if (imageInfo == null || imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
            return;
        }

        // The params object is changed in place, so the view must already have layout params from
        // its parent; nothing new is assigned with setLayoutParams.
        ViewGroup.LayoutParams layoutParams = dragView.backgroundImage.getLayoutParams();
        layoutParams.height = UtilExport.MATH.dp2px(40);
        // The height is fixed at 40 dp and the width keeps the aspect ratio; for example a 300×100
        // image at 120 px height gives a width of 360 px.
        layoutParams.width = (int)(imageInfo.getWidth() * layoutParams.height * 1f / imageInfo.getHeight());

        // Changing the fields alone does not remeasure the view; requestLayout is what makes the
        // new width and height take effect.
        dragView.backgroundImage.requestLayout();
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    /**
     * Called for every intermediate image. It is empty here, so a subclass overrides it to react
     * before the final image arrives.
     */
    public void onImageReady(){}

    public BackgroundImageControllerListener(DragView dragView) {
        this.dragView = dragView;
    }
}
