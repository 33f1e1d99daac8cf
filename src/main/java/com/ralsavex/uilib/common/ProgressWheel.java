/*
 * Draws a ring progress indicator: a translucent full circle as the rim, a white arc over it sized
 * by progress, and centred text. Setters clamp or normalise their input and then call invalidate.
 * onDraw recomputes square bounds from the current size and padding on every pass, so nothing
 * needs measuring ahead of time.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度控件：progress 为已走过的角度（0~360），中间显示文字（如 "45%"）
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;
    private String text = "";

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths and text size are given in dp and multiplied by density; for example, 3 dp
        // becomes 9 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(3 * density);
        // An alpha of 0x66 is about 40% opacity, so the white rim shows faintly beneath the bar.
        rimPaint.setColor(0x66FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(3 * density);
        barPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 角度，0~360，超出范围按边界处理
     */
    public void setProgress(int progress) {
        // Clamps into 0..360, so 400 becomes 360 and -20 becomes 0, and the arc never wraps or
        // runs backwards.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        // Null becomes the empty string, so drawText in onDraw never receives null.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        // Side of the largest square inside the padded area; for example, 100x60 with no padding
        // gives 60.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square horizontally and insets it by one stroke width: width 100, size 60
        // and stroke 9 give left = 20 + 9 = 29.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke;
        // Shrinks the square by a stroke on each side, so the stroke, which is drawn centred on
        // the path, stays inside the view.
        bounds.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // A start angle of -90 puts the arc's start at twelve o'clock; progress is the clockwise
        // sweep in degrees.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        // Shifts the baseline by half of ascent plus descent, so the text's vertical middle sits
        // on the ring's centre.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }
}
