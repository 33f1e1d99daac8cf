package com.ralsavex.uilib.util;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 控制器状态监听
 */
public class FinalImageSetListener extends BaseControllerListener<ImageInfo> {

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // Images without a positive size are ignored. Any real image is passed to the base listener below.
        if (imageInfo == null || imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
            return;
        }
        super.onFinalImageSet(id, imageInfo, animatable);
    }
}
