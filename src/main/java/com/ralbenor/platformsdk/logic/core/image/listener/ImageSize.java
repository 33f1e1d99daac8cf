/*
 * Immutable width and height pair, fixed in the constructor and read through the two getters; the
 * constructor accepts any int, including zero or negative values.
 */
package com.ralbenor.platformsdk.logic.core.image.listener;

/**
 * 按指定宽高加载图片
 */
public class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
