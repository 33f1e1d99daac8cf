/*
 * Draws a round progress badge: a half-transparent black circle that fills the smaller side of the
 * view, with centred white progress text until setComplete(true), after which an optional drawable
 * is drawn centred instead. The constructor reads the drawable and text size from styled
 * attributes, then init builds both paints. setComplete, setProgress and setTextSize only store
 * state and invalidate, so onDraw picks up the change. In edit mode the constructor skips the
 * attribute reading and the paint setup.
 */
package com.ralsavex.uilib.common;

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
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 *  自定义进度圈：未完成时显示进度文案，完成时显示图标
 *
 */

public class ZZStateView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint backgroundPaint;

    public Paint textPaint;

    public Drawable completeDrawable;

    /**
     * Reused on every draw to hold the view's full rectangle, so centerX and centerY give the
     * text's anchor point.
     */
    public Rect textBounds = new Rect();

    public boolean complete;

    public String progressText;

    /**
     * Intrinsic size of completeDrawable, read once in the constructor; stays 0 when no drawable
     * attribute is given.
     */
    public int drawableWidth;

    public int drawableHeight;

    public int textSize;


    public ZZStateView(Context context) {
        this(context, null);
    }

    public ZZStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            setSelected(true);
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZZStateView, defStyleAttr, defStyleAttr);
        completeDrawable = a.getDrawable(R.styleable.ZZStateView_state_complete_drawable);
        // Defaults to 13dp converted to pixels when the attribute is absent.
        textSize = a.getDimensionPixelSize(R.styleable.ZZStateView_progress_text_size, UtilExport.MATH.dp2px(13f));
        if (completeDrawable != null) {
            drawableWidth = completeDrawable.getIntrinsicWidth();
            drawableHeight = completeDrawable.getIntrinsicHeight();
        }
        // The TypedArray is released once its values are read, before init() uses textSize.
        a.recycle();

        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#80000000"));
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10783, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The radius is half the smaller side, so a 100x60 view gets a circle of radius 30 centred
        // at (50, 30).
        canvas.drawCircle(width / 2, height / 2f, Math.min(width, height) / 2, backgroundPaint);
        if (complete) {
            if (completeDrawable != null) {
                int count = canvas.getSaveCount();
                canvas.save();
                // Moves the origin so the drawable's bounds are centred; a 100x100 view with a
                // 24x24 icon translates by (38, 38). The saved count is restored afterwards so the
                // translate does not affect later drawing.
                canvas.translate((width - drawableWidth) / 2, (height - drawableHeight) / 2);
                completeDrawable.setBounds(0,0,drawableWidth,drawableHeight);
                completeDrawable.draw(canvas);
                canvas.restoreToCount(count);
            }
        } else {
            // When not complete and no progress text is set, only the circle is drawn.
            if (progressText != null) {
                textBounds.top = 0;
                textBounds.left = 0;
                textBounds.right = width;
                textBounds.bottom = height;
                // Set again on each draw so that setTextSize takes effect without rebuilding the
                // paint.
                textPaint.setTextSize(textSize);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;
                // top is negative and bottom positive, so subtracting their mean centres the
                // glyphs on centerY; top -14, bottom 4 and centerY 30 give a baseline of 30 + 7 -
                // 2 = 35.
                int baseLineY = (int) (textBounds.centerY() - top/2 - bottom/2);
                canvas.drawText(progressText, textBounds.centerX(), baseLineY, textPaint);
            }
        }
    }

    public void setComplete(boolean complete) {
        if (PatchProxy.proxy(new Object[]{new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10784, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.complete = complete;
        invalidate();
    }

    public void setProgress(String progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 10785, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.progressText = progress;
        invalidate();
    }

    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, false, 10786, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textSize = textSize;
        invalidate();
    }
}
