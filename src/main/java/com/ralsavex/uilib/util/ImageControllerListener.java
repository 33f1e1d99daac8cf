/*
 * Drawee controller listener that sets the bound view's height once the final image arrives, so
 * the content keeps the image's aspect ratio at the view's current width. Padding is removed
 * before scaling and added back afterwards. When the width is not yet known, the work is retried
 * after the next layout pass.
 */
package com.ralsavex.uilib.util;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 控制器状态监听
 */
public class ImageControllerListener extends BaseControllerListener<ImageInfo> {

    /**
     * View whose layout params are rewritten; every retry reads this same instance.
     */
    public final SimpleDraweeView view;

    public ImageControllerListener(SimpleDraweeView view) {
        this.view = view;
    }

    @Override
    public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable animatable) {
        if (imageInfo == null || imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // 调整控件高度
        int width = params.width;
        // Fixed widths come from the layout params. match_parent and wrap_content fall back to the
        // measured width, which is 0 before layout; in that case the size is set again after layout.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = view.getWidth();
            if (width == 0) {
                Log.i("UIImageUtils", "setImageUrlToFrescoViewFixedWidthAdjustableHeight 时view的布局宽度为MATCH_PARENT｜WRAP_CONTENT 并且获取不到目前展示的宽度！！！！");
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself first, so each deferred attempt runs once;
                        // if the width is still 0, the rerun registers a new one.
                        v.removeOnLayoutChangeListener(this);
                        onFinalImageSet(id, imageInfo, animatable);
                    }
                });
                return;
            }
        }
        width -= view.getPaddingStart() + view.getPaddingEnd();

        // Example: a 320 px view with 10 px padding on each side gives 300 content px, and a
        // 600x400 image yields 300*400/600 = 200, plus the vertical padding.
        params.height = (int) (1.0f * width * imageInfo.getHeight() / imageInfo.getWidth());
        params.height += view.getPaddingTop() + view.getPaddingBottom();

        view.setLayoutParams(params);

    }
}
