package com.ralsavex.module.coreutils.interf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * None of these methods is marked for null, so callers check each returned Bitmap or Drawable
 * themselves.
 */
public interface BitmapUtil {

    /**
     * 压缩图片并保存到本地
     */
    boolean compressAndSaveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format);

    /**
     * 根据最大宽高压缩图片
     */
    Bitmap getCompressedBitmap(String imgPath, float maxWidth, float maxHeight);

    /**
     * 将drawable文件转换成bitmap
     */
    Bitmap transferDrawableToBitmap(Drawable drawable, Bitmap.Config config);

    /**
     * 将bitmap转换成drawable
     */
    Drawable transferBitmapToDrawable(Bitmap bitmap);

    /**
     * 缩放图片
     *
     * @param bitmap 需要缩放的图片
     * @param wSacle 宽度缩放倍数
     * @param hScale 高度缩放倍数
     * @return 缩放之后的图片
     */
    Bitmap zoom(Bitmap bitmap, float wSacle, float hScale, boolean recycleOriginal);

    /**
     * 模糊图片
     */
    Bitmap blur(Bitmap src, boolean justReturnNewBitmap);

    /**
     * 对Bitmap对象进行编辑，主要用于一些对像素的处理
     *
     * @param iDraw 绘制回调，像素处理在onDraw中进行
     */
    Bitmap modifyBitmap(Bitmap bitmapSrc, IDraw iDraw, boolean isFromSystem);

}
