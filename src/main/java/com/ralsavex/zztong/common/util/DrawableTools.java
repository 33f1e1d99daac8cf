/*
 * Builds rounded-rectangle backgrounds in code, either with one fill color or with a left-to-right
 * two-color gradient. Both take the radius in dp and pass it through dp2px before setCornerRadius,
 * which GradientDrawable takes in pixels.
 */
package com.ralsavex.zztong.common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.obralix.zljutils.ZljUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DrawableTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 动态的创建Drawable
     */
    public static GradientDrawable createGradientDrawable(@NonNull Context context, @ColorInt int color, float radius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(color), new Float(radius)}, null, changeQuickRedirect, true, 16137, new Class[]{Context.class, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        // A new drawable is built on each call, so a caller may change it without affecting
        // drawables handed to others.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(ZljUtils.getDimenUtils().dp2px(radius));
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * 从左到右渐变的圆角背景，圆角单位 dp
     */
    public static GradientDrawable createGradientDrawable(@ColorInt int startColor, @ColorInt int endColor, float radius) {
        // There is no proxy check here, so this overload's body always runs. startColor paints the
        // left edge and endColor the right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(ZljUtils.getDimenUtils().dp2px(radius));
        return gradientDrawable;
    }
}
