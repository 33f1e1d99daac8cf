/*
 * Span that applies the typeface in its field to text when measuring and when drawing, so metrics
 * and rendering use the same font. The static cache is an LRU map holding at most five typefaces
 * keyed by string.
 */
package com.ralsavex.uilib.crouton;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于设置toast字体
 */
public class TypefaceSpan extends MetricAffectingSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LruCache<String, Typeface> cache = new LruCache<String, Typeface>(5);
    public Typeface typeface;

    @Override
    public void updateMeasureState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 10906, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        ds.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (PatchProxy.proxy(new Object[]{tp}, this, changeQuickRedirect, false, 10907, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        tp.setTypeface(typeface);
    }
}
