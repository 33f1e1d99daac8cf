/*
 * Holds the process-wide ImageLoader that big image views fetch through. initialize must be called
 * first, or imageLoader() throws IllegalStateException.
 */
package com.ralsavex.uilib.image.originalimageview.bigimageviewer;

import com.ralsavex.uilib.image.originalimageview.bigimageviewer.loader.ImageLoader;

/**
 * 大图控件的全局入口：使用前先用图片加载器初始化
 */
public final class BigImageViewer {

    /**
     * Volatile, so a loader set on one thread is visible to readers on other threads.
     */
    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader imageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return imageLoader;
    }
}
