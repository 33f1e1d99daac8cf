/*
 * Base drawable for animated loading indicators that a subclass fills in through two hooks:
 * createAnimators, called once on the first start, and drawIndicator, called on every draw with a
 * canvas already shifted to the bounds' top-left corner. One white anti-aliased fill paint is
 * shared by all frames, and setAlpha and setColorFilter change that paint in place. start, stop
 * and isRunning all work on the same cached animator list.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载动画指示器基类：drawIndicator 以 bounds 左上角为原点画一帧，createAnimators 给出的动画
 * 在 start 时带着 listenerMap 里对应的更新监听一起启动。
 */
public abstract class Indicator extends Drawable implements Animatable {

    /**
     * Update listener of each animator from createAnimators; attached on start, removed on stop.
     */
    public final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listenerMap = new HashMap<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until the first start; stop and isRunning treat null as never started.
     */
    private ArrayList<ValueAnimator> animators;

    public Indicator() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        // Bounds (10,20)-(110,120) make a point drawn at (0,0) land at (10,20); restoreToCount
        // then undoes the shift for the caller.
        canvas.translate(bounds.left, bounds.top);
        drawIndicator(canvas, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = createAnimators();
        }
        // Returns while any animator is started, so a second start neither restarts animators nor
        // stacks listeners.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : animators) {
            ValueAnimator.AnimatorUpdateListener listener = listenerMap.get(animator);
            if (listener != null) {
                // Removing first avoids a second copy when an animator ended on its own with the
                // listener still on.
                animator.removeUpdateListener(listener);
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators == null) {
            return;
        }
        for (ValueAnimator animator : animators) {
            // Drops every update listener, not only the listenerMap ones; the next start attaches
            // the listenerMap ones again.
            animator.removeAllUpdateListeners();
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
