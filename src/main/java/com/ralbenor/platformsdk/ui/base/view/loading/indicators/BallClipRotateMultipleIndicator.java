/*
 * Draws two pairs of short arcs, an outer pair and a smaller inner pair, that pulse in size and
 * spin in opposite directions. Two looping animators update scale and rotation and request a
 * redraw, and drawIndicator reads both fields to build each ring's transform.
 */
package com.ralbenor.platformsdk.ui.base.view.loading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ralbenor.platformsdk.ui.base.view.loading.Indicator;

import java.util.ArrayList;

public class BallClipRotateMultipleIndicator extends Indicator {
    public float scale = 1;
    public float rotation;
    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        float width = getWidth() / 2;
        float height = getHeight() / 2;
        // The outer ring's transform is saved so it can be undone before the inner ring is drawn.
        canvas.save();
        canvas.translate(width, height);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);
        // Two 90-degree arcs on opposite sides, leaving two 90-degree gaps between them.
        float[] angles = {135, -45};
        for (int i = 0; i < 2; i++) {
            RectF rectF = new RectF(-width + 12, -height + 12, width - 12, height - 12);
            canvas.drawArc(rectF, angles[i], 90, false, paint);
        }
        // Restoring returns to the untransformed canvas. Without it, the second translate would
        // push the inner ring off centre, its scale would be applied twice, and its rotation would
        // cancel the outer one's.
        canvas.restore();
        canvas.translate(width, height);
        canvas.scale(scale, scale);
        // The negative angle makes the inner ring turn against the outer one.
        canvas.rotate(-rotation);
        float[] angles2 = {225, 45};
        for (int i = 0; i < 2; i++) {
            // Half-extents are divided by 1.8 before the 12 inset; for 100x100 bounds the inner
            // oval spans about -15.8 to 15.8, against -38 to 38 for the outer oval.
            RectF rectF = new RectF(-width / 1.8f + 12, -height / 1.8f + 12, width / 1.8f - 12, height / 1.8f - 12);
            canvas.drawArc(rectF, angles2[i], 90, false, paint);
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Both animators share a 1000 ms repeating cycle: size dips to 0.6 and returns while the
        // rings make one full turn.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.6f, 1);
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator.AnimatorUpdateListener scaleAnimListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        };
        listenerMap.put(scaleAnim, scaleAnimListener);

        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0, 180, 360);
        rotateAnim.setDuration(1000);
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
