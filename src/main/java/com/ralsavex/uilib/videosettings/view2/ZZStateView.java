/*
 * Draws a round progress badge: a half-transparent black circle sized to the view's smaller side,
 * with a centered progress string or, once marked complete, a centered drawable. The setters only
 * store state and invalidate. onDraw reads that state on each pass, and the complete flag takes
 * precedence over the text.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.video.R;
import com.ralsavex.util.impl.UtilGetter;

public class ZZStateView extends View {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * When true, onDraw shows completeDrawable and ignores progressText.
	 */
	public boolean complete;

	public Drawable completeDrawable;

	public String progressText;

	public int progressTextSize;

	public Paint circlePaint;

	public Paint textPaint;

	public Rect textBounds = new Rect();

	public int completeDrawableWidth;

	public int completeDrawableHeight;

	public ZZStateView(Context context) {
		this(context, null);
	}

	public ZZStateView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZZStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// In the layout editor the attribute reading and paint setup below are skipped, and only
		// the selected state is set.
		if ( isInEditMode() ) {
			setSelected(true);
			return;
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZZStateView, defStyleAttr,
				defStyleAttr);
		completeDrawable = typedArray.getDrawable(R.styleable.ZZStateView_state_complete_drawable);
		// Falls back to 13 dp converted to pixels by dp2px when the attribute is absent.
		progressTextSize = typedArray.getDimensionPixelSize(R.styleable.ZZStateView_progress_text_size,
				UtilGetter.h().dp2px(13.0F));
		if ( completeDrawable != null ) {
			completeDrawableWidth = completeDrawable.getIntrinsicWidth();
			completeDrawableHeight = completeDrawable.getIntrinsicHeight();
		}
		typedArray.recycle();
		initDrawable();
	}

	private void initDrawable() {
		// When PatchProxy reports the call as supported, the method returns here and none of the
		// body below runs; the same check opens every method in these views.
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13055, new Class[0],
				Void.TYPE).isSupported ) {
			return;
		}
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.parseColor("#80000000"));
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(progressTextSize);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if ( PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 13056, new Class[] {
				Canvas.class }, Void.TYPE).isSupported ) {
			return;
		}
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The radius is half the smaller side in integer pixels; for a 48x40 view this gives a
		// circle of radius 20 centered at (24, 20).
		canvas.drawCircle(width / 2, height / 2f, Math.min(width, height) / 2, circlePaint);
		if ( complete ) {
			if ( completeDrawable != null ) {
				int saveCount = canvas.getSaveCount();
				canvas.save();
				// The offsets center the drawable at its intrinsic size without scaling it; a
				// 24-pixel drawable in a 48-pixel view is moved 12 pixels in.
				canvas.translate((width - completeDrawableWidth) / 2, (height - completeDrawableHeight) / 2);
				completeDrawable.setBounds(0, 0, completeDrawableWidth, completeDrawableHeight);
				completeDrawable.draw(canvas);
				canvas.restoreToCount(saveCount);
			}
		} else if ( progressText != null ) {
			textBounds.left = 0;
			textBounds.top = 0;
			textBounds.right = width;
			textBounds.bottom = height;
			// The size is reapplied on every draw, so a value from setTextSize takes effect
			// without rebuilding the paint.
			textPaint.setTextSize(progressTextSize);
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			// Font top is negative and bottom is positive, so subtracting their mean centers the
			// glyph box vertically; with height 40, top -12 and bottom 3 the baseline is 20 + 6 -
			// 1.5 = 24.5, truncated to 24.
			int baseline = (int) (textBounds.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
			canvas.drawText(progressText, textBounds.centerX(), baseline, textPaint);
		}
	}

	public void setComplete(boolean complete) {
		if ( PatchProxy.proxy(new Object[] { new Byte(complete ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
				false, 13057, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported ) {
			return;
		}
		this.complete = complete;
		invalidate();
	}

	public void setProgress(String progress) {
		if ( PatchProxy.proxy(new Object[] { progress }, this, changeQuickRedirect, false, 13058, new Class[] {
				String.class }, Void.TYPE).isSupported ) {
			return;
		}
		progressText = progress;
		invalidate();
	}

	public void setTextSize(int textSize) {
		if ( PatchProxy.proxy(new Object[] { textSize }, this, changeQuickRedirect, false, 13059, new Class[] {
				Integer.TYPE }, Void.TYPE).isSupported ) {
			return;
		}
		progressTextSize = textSize;
		invalidate();
	}
}
