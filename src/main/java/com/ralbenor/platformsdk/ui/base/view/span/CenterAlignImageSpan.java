/*
 * Draws the span's drawable so its vertical centre lines up with the centre of the text's
 * ascent–descent band instead of sitting on the baseline.
 */
package com.ralbenor.platformsdk.ui.base.view.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * @Description 居中对齐 ImageSpan
 */
public class CenterAlignImageSpan extends ImageSpan {

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so (y+ascent + y+descent)/2 is the text's middle, and half the
        // drawable's bottom is subtracted to centre it there. E.g. y=100, ascent=-40, descent=10
        // gives 85; a drawable with bottom 30 is drawn from 70.
        int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Saving and restoring keeps the translation from moving whatever is drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    protected CenterAlignImageSpan() {
        super((Bitmap) null);
    }
}
