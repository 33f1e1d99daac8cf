/*
 * Draws a drawable inline in text as an ImageSpan subclass. getSize reserves the drawable's width
 * and sets the line's font metrics from its bounds, and draw translates the canvas so the drawable
 * sits vertically centred in the line before painting it. Both get the drawable through
 * getCachedDrawable, which holds it only weakly and calls getDrawable again once it is gone. Each
 * method first offers its call to PatchProxy and returns the proxied result instead when that
 * result is supported.
 */
package com.ralsavex.uilib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;

public class ZPlusServiceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 在此类中处理ImageSpan,目前只提供text+image的水平关系,如果有高满足使用此此方法,可能需修改
     */
    public static class ZPlusImageSpan extends ImageSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak so the span does not keep the drawable alive; the reference may be cleared at any
         * time, and getCachedDrawable handles that.
         */
        public WeakReference<Drawable> drawableRef;

        protected ZPlusImageSpan() {
            super((Bitmap) null);
        }

        public final Drawable getCachedDrawable() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12880, new Class[0], Drawable.class);
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
            Drawable d = null;

            // drawableRef is null on first use, and later its referent may have been collected;
            // either case falls through to getDrawable and a fresh reference.
            if (drawableRef != null) {
                d = drawableRef.get();
            }

            if (d == null) {
                d = getDrawable();
                drawableRef = new WeakReference<>(d);
            }

            return d;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int toy, int bottom, @NonNull Paint paint) {
            if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(toy), new Integer(bottom), paint}, this, changeQuickRedirect, false, 12879, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
                return;
            }
            Drawable b = getCachedDrawable();
            // Save and restore bracket the translate, so later drawing on the same canvas is not
            // offset.
            canvas.save();
            /**
             * 居中显示,如果要修改显示效果，改这里
             */
            int transY = top + (int) (bottom - top - (b.getBounds().bottom - b.getBounds().top) -
                    Math.round((bottom - top - b.getBounds().bottom)) / 2.0f);
            // With top 0, bottom 40 and bounds 0..20, transY is 0 + 40 - 20 - 20 / 2 = 10, which
            // leaves 10 px above and 10 px below.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 12878, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            Drawable d = getCachedDrawable();
            Rect rect = d.getBounds();

            // fm is null when only the width is asked for; otherwise the line reserves the
            // drawable's full height above the baseline and nothing below it.
            if (fm != null) {
                fm.ascent = -rect.bottom;
                fm.descent = 0;

                fm.top = fm.ascent;
                fm.bottom = 0;
            }

            // Width is the drawable's right bound plus dp2px(1.0F) of trailing gap.
            int width = rect.right + UtilGetter.getMathUtil().dp2px(1.0F);
            return width;
        }
    }
}
