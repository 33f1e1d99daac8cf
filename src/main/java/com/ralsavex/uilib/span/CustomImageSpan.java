/*
 * ImageSpan that draws its drawable centred on the midpoint between the font's ascent and descent
 * lines, not on the baseline, unless PatchProxy handles the draw call first.
 */
package com.ralsavex.uilib.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomImageSpan extends ImageSpan {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void draw(Canvas canvas, CharSequence text, int start,
			int end, float x, int top, int y, int bottom,
			Paint paint) {
		if (PatchProxy
				.proxy(new Object[] { canvas, text, new Integer(start),
						new Integer(end), new Float(x), new Integer(top),
						new Integer(y), new Integer(bottom), paint },
						this, changeQuickRedirect, false, 12551,
						new Class[] { Canvas.class, CharSequence.class,
								Integer.TYPE, Integer.TYPE, Float.TYPE,
								Integer.TYPE, Integer.TYPE, Integer.TYPE,
								Paint.class }, Void.TYPE).isSupported) {
			return;
		}
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Midpoint of the text line minus half the drawable's height; for y=100, ascent=-30,
		// descent=10 and bounds.bottom=40 this gives (110+70)/2-20=70, so the drawable spans 70 to
		// 110 around 90.
		int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
		// Save and restore keep the translation from affecting whatever is drawn on the canvas
		// afterwards.
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	/**
	 * 禁止外部使用
	 */
	protected CustomImageSpan() {
		super((Bitmap)null);
	}
}
