/*
 * Custom view that draws a spinning 270 degree ring: an endless ValueAnimator feeds
 * LoadCircleAnimatorListener, which moves startAngle, and onDraw draws the arc from that angle.
 * The animator follows window attachment, started on attach and cancelled on detach.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.loading.LoadCircleAnimatorListener;

/**
 * 圆环加载进度：一段 270 度的圆弧从 startAngle 起画，挂在窗口上时由 LoadCircleAnimatorListener
 * 每帧转动 startAngle。
 */
public class LoadCircleProgressView extends View {

    /**
     * Start angle of the arc in degrees, kept within one turn by the animator listener.
     */
    public int startAngle;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;

    public LoadCircleProgressView(Context context) {
        this(context, null);
    }

    public LoadCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FF1E88E5"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator == null) {
            // 0 to 360 in 1000 ms, linear and repeating forever, gives one steady turn per second.
            animator = ValueAnimator.ofInt(0, 360);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new LoadCircleAnimatorListener(this));
        }
        // Starts on every attach, so a view that is detached and attached again spins again with
        // the same animator.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 100x80 view the stroke is 8 and the arc rect is (8,8)-(92,72), so the round-capped
        // stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        arcRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Sweeps 270 degrees clockwise from startAngle, leaving a 90 degree gap.
        canvas.drawArc(arcRect, startAngle, 270, false, paint);
    }
}
