/*
 * Makes a Fresco drawee resize itself to the pixel size of whatever image it loads. setImageURI
 * builds each controller with the shared controllerListener attached. Every intermediate and final
 * image that Fresco sets is then passed to applyImageInfoSize, which writes the image's width and
 * height into the view's layout params and sets a matching aspect ratio. A progressive load can
 * therefore resize the view more than once, ending at the final image's size.
 */
package com.ralsavex.base.share.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

public class WrapContentDraweeView extends ZZSimpleDraweeView {
    /**
     * Robust patch redirect, checked by PatchProxy.proxy at each method entry; when the result
     * isSupported, the method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One listener instance is shared by every controller this view builds, and both of its
     * callbacks resize this view.
     */
    public final ControllerListener controllerListener
            = new BaseControllerListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIntermediateImageSet(String id,
                                           @Nullable Object imageInfo) {
            if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 2419, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Fresco hands the image info over as Object, so it is cast here; a null value reaches
            // applyImageInfoSize, which then leaves the size unchanged.
            ImageInfo info = (ImageInfo) imageInfo;
            if (!PatchProxy.proxy(new Object[]{id, info}, this, changeQuickRedirect, false, 2417, new Class[]{String.class, ImageInfo.class}, Void.TYPE).isSupported) {
                applyImageInfoSize(info);
            }
        }

        @Override
        public void onFinalImageSet(
                String id,
                @Nullable Object imageInfo,
                @Nullable Animatable animatable) {
            if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 2420, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                return;
            }
            ImageInfo info = (ImageInfo) imageInfo;
            if (!PatchProxy.proxy(new Object[]{id, info, animatable}, this, changeQuickRedirect, false, 2418, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                applyImageInfoSize(info);
            }
        }
    };

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        if (PatchProxy.proxy(new Object[]{uri, callerContext}, this, changeQuickRedirect, false, 2415, new Class[]{Uri.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Assumes the builder is a PipelineDraweeControllerBuilder; the listener and caller
        // context must be set before build so the new controller carries them.
        PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) getControllerBuilder();
        builder.setControllerListener(controllerListener);
        builder.setCallerContext(callerContext);
        AbstractDraweeControllerBuilder uriBuilder = builder.setUri(uri);
        // Passing the current controller lets Fresco reuse it where possible instead of always
        // making a new one.
        uriBuilder.setOldController(getController());
        setController(uriBuilder.build());
    }

    public void applyImageInfoSize(@Nullable ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 2416, new Class[]{ImageInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Layout params must already exist. Example: an 800 by 400 image sets width 800, height
        // 400 and aspect ratio 2.0.
        if (imageInfo != null) {
            getLayoutParams().width = imageInfo.getWidth();
            getLayoutParams().height = imageInfo.getHeight();
            this.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
