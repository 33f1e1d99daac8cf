/*
 * Produces a goods-detail share image by cutting the inherited baseBitmap to cropWidth x
 * cropHeight from its top-left corner and saving the result through saveBitmap. Separately,
 * setUserIcon scales an avatar to thumbSize, rounds it with toCircleBitmap and paints it onto the
 * inherited canvas at offset2.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * base 商品详情分享Creator
 *
 */
public class GoodDetailShareBitmapCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 要裁剪的宽度
     */
    public int cropWidth;

    /**
     * 要裁剪的高度
     */
    public int cropHeight;

    /**
     * 头像图标大小
     */
    public int thumbSize;

    /**
     * 头像图标绘制位置
     */
    public int[] offset2;

    @Override
    public boolean saveToFile(String externalFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{externalFileName}, this, changeQuickRedirect, false, 2032, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Bitmap croppedBitmap = buildBitmap();

        // buildBitmap returns null when baseBitmap is absent or recycled, and that value goes
        // straight to saveBitmap.
        return saveBitmap(externalFileName, croppedBitmap);
    }

    /**
     * 根据裁剪宽度和高度，构建最终显示图片Bitmap
     *
     * @return 最终合成的Bitmap
     */
    private Bitmap buildBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2031, new Class[0], Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (baseBitmap == null || baseBitmap.isRecycled()) {
            return null;
        } else {
            // The crop sizes are clamped to the base and written back into the fields: a 720x1280
            // base with 750x1000 requested yields 720x1000.
            if (cropWidth > baseBitmap.getWidth()) {
                cropWidth = baseBitmap.getWidth();
            }
            if (cropHeight > baseBitmap.getHeight()) {
                cropHeight = baseBitmap.getHeight();
            }
            Bitmap croppedBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, cropWidth, cropHeight);
            // The base is recycled only when both width and height were cut. In the example above
            // the width matches, so the base is kept.
            if (baseBitmap.getWidth() != cropWidth && baseBitmap.getHeight() != cropHeight) {
                recycleBitmap(baseBitmap);
            }
            return croppedBitmap;
        }
    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2033, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        // thumbSize must be positive for createScaledBitmap, and offset2 needs at least two
        // entries, x then y. Both temporary bitmaps are recycled after painting.
        Bitmap tempIcon = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, false);
        Bitmap circleBitmap = toCircleBitmap(tempIcon);// 返回圆形头像
        canvas.drawBitmap(circleBitmap, offset2[0], offset2[1], null);

        recycleBitmap(tempIcon);
        recycleBitmap(circleBitmap);
    }
}
