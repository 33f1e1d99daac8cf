/*
 * Draws a stroked three-quarter ring that shrinks and spins as a loading indicator.
 * createAnimators builds two looping animators that write scale and rotation and request a redraw,
 * and drawIndicator reads those two fields on each draw to set the canvas transform.
 */
package com.ralbenor.platformsdk.ui.base.view.loading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ralbenor.platformsdk.ui.base.view.loading.Indicator;

import java.util.ArrayList;

public class BallClipRotateIndicator extends Indicator {

    /**
     * Current zoom factor, written by the scale animator; 1 means full size.
     */
    public float scale = 1;
    /**
     * Current angle in degrees, written by the rotate animator.
     */
    public float rotation;

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        final float width = getWidth() / 2;
        final float height = getHeight() / 2;
        // Moving the origin to the centre makes the scaling and rotation pivot there.
        canvas.translate(width, height);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);
        // The 12 inset on each side keeps the 3-wide stroke inside the bounds; for 100x100 bounds
        // the oval spans -38 to 38. Sweeping 270 degrees from -45 leaves a 90-degree gap.
        RectF rectF = new RectF(-width + 12, -height + 12, width - 12, height - 12);
        canvas.drawArc(rectF, -45, 270, false, paint);
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Shrinks to half size and back once every 750 ms, forever. The listener is stored in
        // listenerMap keyed by its animator, not added to the animator here.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.6f, 0.5f, 1);
        scaleAnim.setDuration(750);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator.AnimatorUpdateListener scaleAnimListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        };
        listenerMap.put(scaleAnim, scaleAnimListener);

        // One full turn per 750 ms, in step with the scale cycle.
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0, 180, 360);
        rotateAnim.setDuration(750);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator.AnimatorUpdateListener rotateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        };
        listenerMap.put(rotateAnim, rotateListener);
        animators.add(scaleAnim);
        animators.add(rotateAnim);
        return animators;
    }
}
