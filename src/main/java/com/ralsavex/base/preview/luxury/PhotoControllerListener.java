/*
 * Fresco controller listener that connects a photo page's image loading to its controls. An
 * intermediate or final image turns on the zoom view's drawee matrix and sizes the view to the
 * image. The final image also hides the progress wheel, shows the optional description, and sets
 * the source label's bottom margin from the screen and scaled image heights. Either failure
 * callback hides the wheel and turns the matrix off. The public overrides only pass through the
 * patch check and then delegate to the private *UseCache methods.
 */
package com.ralsavex.base.preview.luxury;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.util.impl.UtilGetter;

public class PhotoControllerListener extends BaseControllerListener<ImageInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressWheel wheel;
    public final ExcellentDraweeView photoView;
    /**
     * Optional caption for the page. When it is null, the description view is left as it was.
     */
    public final String description;
    public final ZZTextView descriptionView;
    public final ZZTextView sourceView;
    /**
     * Read through getPager() for the screen width and height used in the margin calculation.
     */
    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;

    public PhotoControllerListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, ProgressWheel wheel, ExcellentDraweeView photoView, String description, ZZTextView descriptionView, ZZTextView sourceView) {
        super();
        this.adapter = adapter;
        this.wheel = wheel;
        this.photoView = photoView;
        this.description = description;
        this.descriptionView = descriptionView;
        this.sourceView = sourceView;
    }

    /**
     * Handles intermediate results only. Unlike the final path, it leaves the progress wheel
     * visible.
     */
    private void onIntermediateImageSetUseCache(String id, final ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1762, new Class[]{String.class, ImageInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The drawee matrix is enabled once any image is shown and disabled again on failure.
        this.photoView.setEnableDraweeMatrix(true);
        // A null ImageInfo still turns the matrix on but leaves the view's size unchanged.
        if (imageInfo != null) {
            this.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }

    private void onFinalImageSetUseCache(String id, final ImageInfo imageInfo, Animatable anim) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 1761, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wheel is hidden even when imageInfo is null, so any final image ends the loading
        // state.
        this.wheel.setVisibility(View.GONE);
        this.photoView.setEnableDraweeMatrix(true);
        // The description, scaling and margin work all depend on imageInfo. Without it, only the
        // wheel and the matrix change.
        if (imageInfo != null) {
            this.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            if (this.description != null) {
                this.descriptionView.setText(this.description);
                this.descriptionView.setVisibility(View.VISIBLE);
            }

            // 按屏幕宽度缩放后的图片高度，算出来源文字距底部的距离
            int scaleWidth = this.adapter.getPager().screenWidth;
            // Height of the image scaled to screen width. For example, width 1080 and a 2000x1500
            // image give 810. A zero image width makes the float result infinite or NaN, which the
            // check below replaces with the fallback.
            int scaleHeight = (int) (imageInfo.getHeight() * scaleWidth * 1.0F / imageInfo.getWidth());
            // Subtracting dp2px(-55) adds 55 dp. At density 3 with height 2340: (2340 - 270 - 810)
            // / 2 + 165 = 795 px.
            int diff = (this.adapter.getPager().screenHeight - UtilExport.MATH.dp2px(90) - scaleHeight) / 2 - UtilExport.MATH.dp2px(-55);
            // Below 36 dp, the margin falls back to a fixed 157 dp.
            if (diff < UtilGetter.getMathUtil().dp2px(36)) {
                // Example at density 3, where 36 dp is 108 px: an image that scales to 3000 px
                // high on a 2340 px screen gives (2340 - 270 - 3000) / 2 + 165 = -300, so the
                // margin becomes 157 dp, which is 471 px.
                diff = UtilGetter.getMathUtil().dp2px(157);
            }

            ((RelativeLayout.LayoutParams)this.sourceView.getLayoutParams()).bottomMargin = diff;
            // The cast requires sourceView to sit in a RelativeLayout. requestLayout is needed
            // because only a field of the existing LayoutParams was changed, which does not
            // trigger a new layout pass by itself.
            this.sourceView.requestLayout();
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1766, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // On failure the wheel is only hidden and the matrix turned off; no error text is shown
        // here.
        this.wheel.setVisibility(View.GONE);
        this.photoView.setEnableDraweeMatrix(false);
    }

    @Override
    public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable anim) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 1768, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.onFinalImageSetUseCache(id, imageInfo, anim);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1763, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // An intermediate failure is treated the same as a final one: the wheel is hidden and the
        // matrix turned off.
        this.wheel.setVisibility(View.GONE);
        this.photoView.setEnableDraweeMatrix(false);
    }

    @Override
    public void onIntermediateImageSet(String id, final ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1767, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.onIntermediateImageSetUseCache(id, imageInfo);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        // Overridden only so a patch can hook these callbacks; without a patch, submit does
        // nothing.
        if (PatchProxy.proxy(new Object[]{id, callerContext}, this, changeQuickRedirect, false, 1765, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onRelease(String id) {
        // Like onSubmit, release does nothing unless a patch takes it.
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1764, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
    }
}
